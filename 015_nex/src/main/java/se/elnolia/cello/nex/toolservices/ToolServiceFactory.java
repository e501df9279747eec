package se.elnolia.cello.nex.toolservices;

import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Makes the tool services NEX starts tools and services through.
 */
public class ToolServiceFactory {

	private ToolServiceFactory() {
	}

	public static ToolServicesI createToolServices(Launchable nex, String hostName, LauncherInterface launcher,
			ConfigurationI configuration) {
		return new ToolServices(nex, hostName, launcher, configuration);
	}
}
