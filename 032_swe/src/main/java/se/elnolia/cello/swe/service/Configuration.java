package se.elnolia.cello.swe.service;

import java.util.Collection;
import java.util.Properties;

/**
 * The launch parameters of the SW equipment view: the node host, the tools (key_NAME and
 * key_CONFIG) and what is handed on to started tools.
 */
public interface Configuration {

	String getHost();

	String getManagerTitle();

	/** The name of the tool with the key, e.g. CVCREATE. */
	String getToolName(String key);

	/** The configuration file of the tool with the name. */
	String getConfigurationFile(String toolName);

	/** The names of the tools listed under the key, e.g. SWE_CV_HYPER_TOOL_KEYS. */
	Collection<String> getToolNames(String listKey);

	/** The parameters named in SUPERSEDING_PARAMETER_LIST, which started tools take over. */
	Properties getSupersedingProperties();

	/** The TOOL_ICON parameter, or null. */
	String getIconToPassOn();

	/** A launch parameter, or null. */
	String getParameter(String key);
}
