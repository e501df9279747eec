/*
 * Checks that preferences set in one session are read back in a later one. Each session is a new
 * ToolServices built from the same properties, and the class named in PREFERENCESERVICE_CONFIG
 * provides the preferences.
 */
package se.elnolia.cello.emt.userpreferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.nex.ParameterHandler;
import se.elnolia.cello.nex.toolservices.ToolServices;
import se.elnolia.security.launcher.Launcher;

/**
 * A tool's preferences, set through the preferences service that NEX's tool services start by the
 * launcher, are there again in the next session.
 */
class UserPreferencesServiceTest {

    /**
     * Each call builds a new ToolServices, which stands for a new session.
     */
    private static UserPreferencesI startPreferences(Properties props) {
        return new ToolServices(null, "localhost", new Launcher(), new ParameterHandler(props)).getUserPreferences();
    }

    @Test
    void preferencesLastToTheNextSession() throws Exception {
        // A fresh cache directory keeps preferences stored by earlier runs out of this test.
        System.setProperty("se.elnolia.security.launcher.cachedirname", Files.createTempDirectory("em").toString());
        Properties props = new Properties();
        props.setProperty("PREFERENCESERVICE_CONFIG", UserPreferencesService.class.getName());

        UserPreferencesI session = startPreferences(props);
        assertTrue(session instanceof UserPreferencesService);
        session.setPreference("nex_width", "800");
        session.setPreference("nex_height", "600");
        // The removed key must fall back to the caller's default in the next session, as the last
        // assertion checks.
        session.removePreference("nex_height");

        UserPreferencesI next = startPreferences(props);
        assertEquals("800", next.getPreference("nex_width", "640"));
        assertEquals("480", next.getPreference("nex_height", "480"));
    }
}
