/*
 * Keeps the tools' preferences as key/value properties in one file in the launcher's cache
 * directory. run sets the file and loads any existing values; each set or remove then rewrites the
 * whole file, so a change is on disk when the call returns unless writing fails. run and the
 * preference methods are synchronized on the service, so concurrent calls do not interleave.
 */
package se.elnolia.cello.emt.userpreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Logger;

import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The user's preferences service, started by the launcher as a resource (PREFERENCESERVICE_CONFIG):
 * the tools' preferences (window sizes, added columns ...) are kept in UserPreferences.properties
 * in the launcher's cache directory (se.elnolia.security.launcher.cachedirname, by default
 * user.home/Ericsson), so they last from one session to the next.
 */
public class UserPreferencesService implements UserPreferencesI, Launchable {

    private static final String FILE_NAME = "UserPreferences.properties";
    private static final Logger log = Logger.getLogger("se.elnolia.cello.emt.userpreferences");

    private final Properties myPreferences = new Properties();
    private File myFile;
    private LauncherInterface myLauncher;

    public synchronized void run(String host, Properties properties, LauncherInterface launcher, Launchable parent) {
        myLauncher = launcher;
        String defaultCache = System.getProperty("user.home") + File.separator + "Ericsson";
        // The cache directory system property wins; otherwise the default directory under the
        // user's home is used.
        myFile = new File(System.getProperty("se.elnolia.security.launcher.cachedirname", defaultCache), FILE_NAME);
        if (myFile.isFile()) {
            try (InputStream in = new FileInputStream(myFile)) {
                myPreferences.load(in);
            } catch (IOException e) {
                // An unreadable file is logged and the service goes on with whatever was loaded,
                // possibly nothing.
                log.warning("Could not read the preferences in " + myFile + ": " + e.getMessage());
            }
        }
    }

    public synchronized String getPreference(String key, String defaultValue) {
        return myPreferences.getProperty(key, defaultValue);
    }

    public synchronized void setPreference(String key, String value) {
        myPreferences.setProperty(key, value);
        store();
    }

    public synchronized void removePreference(String preferenceKey) {
        myPreferences.remove(preferenceKey);
        store();
    }

    private void store() {
        if (myFile == null) {
            // Before run there is no file, so changes stay in memory only.
            return;
        }
        // Creates the cache directory on the first store.
        myFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(myFile)) {
            myPreferences.store(out, "Element manager user preferences");
        } catch (IOException e) {
            log.warning("Could not store the preferences in " + myFile + ": " + e.getMessage());
        }
    }

    public void exit() {
        myLauncher.onExit(this);
    }

    public boolean reconnect(String host, Properties properties) {
        // Always accepts a new host, since the preferences do not depend on the node.
        return true;
    }
}
