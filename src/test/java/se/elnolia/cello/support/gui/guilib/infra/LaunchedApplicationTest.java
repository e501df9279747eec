package se.elnolia.cello.support.gui.guilib.infra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Collections;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.emas.example.config.ConfigFileExecutorApplication;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.Launcher;

/**
 * The launcher stand-in starts a tool of the framework (EmasAppLauncher), which hands the host's
 * properties to the ApplicationManager and starts the application named by APPL_TO_RUN (its
 * window only where there is a display).
 */
class LaunchedApplicationTest {

    @Test
    void launcherStartsReusesAndStopsAFrameworkTool() throws Exception {
        Launcher launcher = new Launcher();
        Properties properties = new Properties();
        properties.setProperty("APPL_TO_RUN", ConfigFileExecutorApplication.class.getName());
        properties.setProperty("CUSTOM_APPL_NAME", "Config File Executor");

        Launchable tool = launcher.runApplication(EmasAppLauncher.class.getName(), "localhost:8080", properties, null);

        assertEquals(Collections.singletonList(tool), launcher.getRunningApplications());
        assertEquals("localhost", EmasSystemProperties.getProperty("address"));
        assertEquals("8080", EmasSystemProperties.getProperty("httpPort"));
        assertEquals("true", EmasSystemProperties.getProperty("application launched"));
        ApplicationManager manager = ((EmasAppLauncher) tool).getApp();
        if (!GraphicsEnvironment.isHeadless()) {
            AbstractApplication application = (AbstractApplication) manager.getAllApplications().nextElement();
            assertTrue(application instanceof ConfigFileExecutorApplication);
        }

        // A second start of a reusable tool goes to the running one.
        assertSame(tool, launcher.runApplication(EmasAppLauncher.class.getName(), "localhost:8080", properties, null));
        tool.exit();
        assertTrue(launcher.getRunningApplications().isEmpty());
    }

    @Test
    void aToolLoggingToAFileItCannotOpenReportsThatAndGoesOn() throws Exception {
        // The preferences' "log to file" with a home folder that is no folder.
        String home = System.getProperty("user.home");
        File notAFolder = File.createTempFile("home", "");
        System.setProperty("user.home", notAFolder.getPath());
        Log.setLogFileNamePrefix("log_unopened");
        Log.setLogToFile(true);
        try {
            Log.logError("The node does not answer");
            assertTrue(Log.getLogFilePathAndName().startsWith(notAFolder.getPath()));
        } finally {
            Log.setLogToFile(false);
            System.setProperty("user.home", home);
            notAFolder.delete();
        }
    }
}
