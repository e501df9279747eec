package se.elnolia.cello.nex;

import java.util.Properties;

/**
 * Makes NEX's configuration handler from the start parameters.
 */
public class ConfigurationFactory {

	private ConfigurationFactory() {
	}

	public static ConfigurationI createConfigurationHandler(Properties parameters) {
		return new ParameterHandler(parameters);
	}
}
