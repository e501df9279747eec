package se.elnolia.cello.em.fm.common.config.ifc;

import java.awt.Image;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.em.fm.common.utils.impl.FmType;

/**
 * The launch parameters of an FM tool: the node, titles, icon, the services' configuration files
 * and the hyper tools.
 */
public interface Configuration {

	/** A hyper tool: its name and configuration file. */
	class Tool {
		private final String name;
		private final String configFile;

		public Tool(String name, String configFile) {
			this.name = name;
			this.configFile = configFile;
		}

		public String getName() {
			return name;
		}

		public String getConfigFile() {
			return configFile;
		}
	}

	FmType getFmType();

	void setProperties(Properties properties);

	int getConnectionPort();

	String getHost();

	String getHostAndPortString();

	Image getIconImage();

	String getIconToPassOn();

	Properties getProperties();

	Properties getSupersedingProperties();

	String getShortTitle();

	String getManagerName();

	String getLongTitle();

	String getTitleForWindow();

	String getHelpServiceConfigurationFile();

	String getNodeServiceConfigurationFile();

	String getPreferenceServiceConfigurationFile();

	List<Tool> getHyperTools();
}
