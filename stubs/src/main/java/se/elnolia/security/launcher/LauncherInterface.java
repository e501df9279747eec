/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): what a tool may ask of the launcher that started it.
 */
package se.elnolia.security.launcher;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Properties;

public interface LauncherInterface {
    Launchable runApplication(String configFile, String host, Properties properties, Launchable parent) throws LauncherException;

    Launchable runResource(String configFile, String host, Properties properties, Launchable parent) throws LauncherException;

    void onExit(Launchable launchable);

    Collection<Launchable> getRunningApplications();

    Collection<Launchable> getRunningResources();

    Collection<ApplicationFileInterface> getConfigurationFiles(Launchable launchable);

    boolean hasNESameVersion(String host, Launchable launchable);

    boolean hasNESameSecurityState(String host, Launchable launchable);

    Properties getApplVersion(Launchable launchable);

    interface RevB extends LauncherInterface {
        String getProductNumber();

        Collection<ApplicationFileInterface> getUsedJars(ApplicationFileInterface configFile);
    }

    interface RevC extends RevB {
        File getAndChmodFile(File directory, URL url) throws IOException;
    }

    interface RevD extends RevC {
        void chmodFile(File file) throws IOException;
    }
}
