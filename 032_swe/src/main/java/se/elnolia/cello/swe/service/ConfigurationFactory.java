/*
 * Wraps the host and the launch parameters in a Configuration whose methods read the Properties at
 * each call, so later changes to the same Properties object are seen. A tool is described by two
 * parameters that share a key: key_NAME holds the tool name and key_CONFIG its configuration file.
 * A tool list holds keys separated by semicolons.
 */
package se.elnolia.cello.swe.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

/**
 * Creates the configuration of the SW equipment view from its launch parameters.
 */
public class ConfigurationFactory {

	private static final String NAME_SUFFIX = "_NAME";
	private static final String FILE_SUFFIX = "_CONFIG";
	private static final String KEY_DELIMITER = ";";
	private static final String SUPERSEDING_PARAMETER_LIST = "SUPERSEDING_PARAMETER_LIST";

	public static Configuration createConfiguration(final String host, final Properties parameters) {
		return new Configuration() {
			public String getHost() {
				return host;
			}

			public String getManagerTitle() {
				return parameters.getProperty("MANAGER_TITLE", "CPP Element Manager");
			}

			public String getToolName(String key) {
				// An undefined key gives a text naming the missing parameter instead of null; for
				// example, CVCREATE gives "CVCREATE_NAME is not defined".
				return parameters.getProperty(key + NAME_SUFFIX, key + NAME_SUFFIX + " is not defined");
			}

			public String getConfigurationFile(String toolName) {
				// Looks the name up in reverse: for a parameter X_NAME whose value equals the tool
				// name, it returns X_CONFIG, so CVCREATE_NAME=Create CV leads to CVCREATE_CONFIG.
				// Properties have no fixed iteration order, so when two keys name the same tool,
				// either file may be returned.
				for (Object key : parameters.keySet()) {
					String name = key.toString();
					if (name.endsWith(NAME_SUFFIX) && toolName.equals(parameters.getProperty(name))) {
						return parameters.getProperty(name.substring(0, name.length() - NAME_SUFFIX.length())
								+ FILE_SUFFIX);
					}
				}
				return null;
			}

			public Collection<String> getToolNames(String listKey) {
				Collection<String> names = new ArrayList<String>();
				String keys = parameters.getProperty(listKey, "");
				// Empty pieces, such as those from a missing list or a trailing semicolon, are
				// skipped; "A;;B" gives the names of A and B.
				for (String key : keys.split(KEY_DELIMITER)) {
					if (key.length() > 0) {
						names.add(getToolName(key));
					}
				}
				return names;
			}

			public Properties getSupersedingProperties() {
				Properties superseding = new Properties();
				String list = parameters.getProperty(SUPERSEDING_PARAMETER_LIST);
				if (list != null) {
					// The list itself is passed on too, and names that have no value are left out.
					superseding.setProperty(SUPERSEDING_PARAMETER_LIST, list);
					for (String name : list.split(KEY_DELIMITER)) {
						String value = parameters.getProperty(name);
						if (value != null) {
							superseding.setProperty(name, value);
						}
					}
				}
				return superseding;
			}

			public String getIconToPassOn() {
				return parameters.getProperty("TOOL_ICON");
			}

			public String getParameter(String key) {
				return parameters.getProperty(key);
			}
		};
	}
}
