package se.elnolia.cello.emt.motools.common.toolservices;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Creates the services of an MO tool.
 */
public class ToolServicesFactory {

    public static ToolServices createToolServices(Launchable aTool, LauncherInterface aLauncher,
            Configuration aConfiguration) {
        return new ToolServicesImpl(aTool, aLauncher, aConfiguration, null, null);
    }

    /**
     * With node services and preferences that the tool has already; null ones are started when
     * first asked for.
     */
    public static ToolServices createToolServices(Launchable aTool, LauncherInterface aLauncher,
            Configuration aConfiguration, NodeServices aNodeServices, UserPreferencesI aUserPreferences) {
        return new ToolServicesImpl(aTool, aLauncher, aConfiguration, aNodeServices, aUserPreferences);
    }
}
