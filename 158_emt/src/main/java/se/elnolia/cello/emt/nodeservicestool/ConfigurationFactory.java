/*
 * Builds the node services tool's configuration from the host, launch properties, launcher and
 * launchable it is given.
 */
package se.elnolia.cello.emt.nodeservicestool;

import java.util.Properties;

import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Creates the configuration of the node services tool.
 */
public class ConfigurationFactory {

    public static Configuration createConfiguration(String host, Properties aProperties, LauncherInterface aLauncher,
            Launchable aLaunchable) {
        // A new instance on each call; nothing is cached.
        return new ConfigurationImpl(host, aProperties, aLauncher, aLaunchable);
    }
}
