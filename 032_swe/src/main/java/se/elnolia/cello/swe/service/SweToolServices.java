package se.elnolia.cello.swe.service;

import java.util.Collection;
import java.util.Properties;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;

/**
 * The services of the SW equipment view: its configuration, the node services, the user's
 * preferences and the start of hyper tools.
 */
public interface SweToolServices {

	Configuration getConfiguration();

	NodeServices getNodeServices() throws StartFailureException;

	/** The user's preferences, or null when the preference service cannot be had. */
	UserPreferencesI getPreferenceService();

	/** The names of the CV view's hyper tools (SWE_CV_HYPER_TOOL_KEYS). */
	Collection<String> getCvHyperToolNames();

	/** Starts the tool of the configuration file with the properties. */
	void startHyperTool(String configFile, Properties properties) throws StartFailureException;
}
