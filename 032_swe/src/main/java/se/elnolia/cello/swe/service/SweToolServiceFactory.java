/*
 * Builds one SweToolServices over a launcher, a parent and a configuration, and each instance
 * keeps its own node services and preference service once it has obtained them. Node services are
 * run as a resource through LaunchHandler unless they were given. The preference service is run
 * through the launcher, and only when PREFERENCESERVICE_CONFIG is set. Hyper tools are run as
 * applications on each call. Every run passes the configured host and the parent.
 */
package se.elnolia.cello.swe.service;

import java.util.Collection;
import java.util.Properties;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Creates the services of the SW equipment view over its launcher: node services
 * (NODESERVICES_CONFIG) and the preference service (PREFERENCESERVICE_CONFIG) are run as
 * resources, hyper tools as applications, all on the configured host.
 */
public class SweToolServiceFactory {

	/**
	 * @param nodeServices node services already at hand, or null to run them when first asked
	 */
	public static SweToolServices createToolServices(final Launchable parent, final LauncherInterface launcher,
			final Configuration configuration, final NodeServices nodeServices) {
		return new SweToolServices() {
			// Starts as the given node services; null makes getNodeServices run them at its first
			// call.
			private NodeServices myNodeServices = nodeServices;
			private UserPreferencesI myPreferences;

			public Configuration getConfiguration() {
				return configuration;
			}

			// Synchronized, so concurrent first calls run the node services once; a failed run
			// leaves the field null, so the next call tries again.
			public synchronized NodeServices getNodeServices() throws StartFailureException {
				if (myNodeServices == null) {
					try {
						myNodeServices = (NodeServices) LaunchHandler.getToolAsResource(launcher,
								configuration.getParameter("NODESERVICES_CONFIG"), configuration.getHost(),
								configuration.getSupersedingProperties(), parent);
					} catch (Exception e) {
						throw new StartFailureException("Node services could not be started", e);
					}
				}
				return myNodeServices;
			}

			public synchronized UserPreferencesI getPreferenceService() {
				String config = configuration.getParameter("PREFERENCESERVICE_CONFIG");
				// Without PREFERENCESERVICE_CONFIG this returns null every time. A failed run is
				// only logged and returns null, and the next call tries again.
				if (myPreferences == null && config != null) {
					try {
						myPreferences = (UserPreferencesI) launcher.runResource(config, configuration.getHost(),
								configuration.getSupersedingProperties(), parent);
					} catch (Exception e) {
						SweLog.logger().warning("No preference service: " + e);
					}
				}
				return myPreferences;
			}

			public Collection<String> getCvHyperToolNames() {
				return configuration.getToolNames("SWE_CV_HYPER_TOOL_KEYS");
			}

			public void startHyperTool(String configFile, Properties properties) throws StartFailureException {
				try {
					// Unlike the resources, the tool gets the caller's properties rather than the
					// superseding ones, and each call runs it again.
					launcher.runApplication(configFile, configuration.getHost(), properties, parent);
				} catch (Exception e) {
					throw new StartFailureException("The tool " + configFile + " could not be started", e);
				}
			}
		};
	}
}
