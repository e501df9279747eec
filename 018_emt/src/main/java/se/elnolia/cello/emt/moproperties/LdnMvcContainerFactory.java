/*
 * Builds a stand-alone, non-embedded properties container for one LDN, first creating its tool
 * services from the launcher, configuration, node services and user preferences.
 */
package se.elnolia.cello.emt.moproperties;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServicesFactory;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Creates the properties window of an MO for the MO Properties tool.
 */
public class LdnMvcContainerFactory {

    public static LdnMvcContainer createLdnMvcContainer(String anLdn, NodeServices aNodeServices,
            UserPreferencesI aUserPreferences, Configuration aConfiguration, Launchable aParent,
            LauncherInterface aLauncher, LdnMvcContainerListener aTool) {
        // aTool is both the exit listener and, cast to Launchable, the owner of the tool services;
        // an object that is not Launchable fails here with a ClassCastException.
        return new LdnMvcContainer(anLdn, aNodeServices, ToolServicesFactory.createToolServices(
            (Launchable) aTool, aLauncher, aConfiguration, aNodeServices, aUserPreferences), aConfiguration, false, aTool);
    }
}
