package se.elnolia.cello.em.fm.common.config.impl;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.emt.utils.guihelper.IconHelper;

/**
 * Implements the base Configuration interface to enable specific tools to get
 * the values they have in common.
 * 
 */
public abstract class AbstractConfiguration implements Configuration {

	/** Application specific property */
	private static final String PROPERTY_ADDRESS = "address";

	/** Application specific property */
	private static final String PROPERTY_PORT = "httpPort";

	/** Host address to connect to */
	private String host;

	/** Connection port */
	private int port;

	/** Manager properties */
	private Properties properties;

	private String nodeservicesConfigFile = "/cello/emas/nodeservcfg.xml";

	private String preferenceServiceConfigFile = "/cello/emas/userprefcfg.xml";

	private String emTraceLogConfigFile = "/cello/emas/emtracelogcfg.xml";

	private String helpServicesConfigFile = "/cello/emas/helpservcfg.xml";

	private String iconStringToPassOn = "";

	private String managerTitle = "Element Manager";

	private String supersedingParamList = "";

	private Image iconImage = null;

	private List<Configuration.Tool> hyperTools = new ArrayList<Configuration.Tool>();

	/** The name that the tool specifies through the configuration file. */
	private String customApplName;

	/**
	 * Constructor which will set some generic properties from the properties object
	 * @param properties
	 * @param customApplName Name that the tool specifies through the configuration file.
	 */
	public AbstractConfiguration(Properties properties, String customApplName) {
		this.customApplName = customApplName;
		this.properties = properties;

		// With null properties, host stays null and port stays 0.
		if (properties != null) {
			host = properties.getProperty(PROPERTY_ADDRESS);
			String portString = properties.getProperty(PROPERTY_PORT);
			// Integer.parseInt throws NumberFormatException if httpPort is missing or not a
			// number, so construction fails.
			port = Integer.parseInt(portString);
		}
		// Runs after customApplName is assigned, so a CUSTOM_APPL_NAME property overrides the
		// constructor argument.
		parseProperties(properties);
	}
	
	/**
	 * Needed to supply properties if needed after the construction.
	 * @param properties
	 */
	public void setProperties(Properties properties) {
		// Host and port keep their constructor values. Hyper tools are replaced by the tools
		// defined in the new properties.
		this.properties = properties;
		parseProperties(properties);
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getConnectionPort()
	 */
	public int getConnectionPort() {
		return port;
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getHost()
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getHostAndPortString()
	 */
	public String getHostAndPortString() {
		StringBuilder sb = new StringBuilder(20);
		sb.append(host);
		sb.append(":");
		sb.append(port);
		// Example: host "node1" and port 80 give "node1:80". Unset values give "null:0".
		return sb.toString();
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getIconImage()
	 */
	public Image getIconImage() {
		return iconImage;
	}

	/**
	 * Eg "Cello_alarm_manager.gif"
	 * 
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getIconToPassOn()
	 */
	public String getIconToPassOn() {
		return iconStringToPassOn;
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getProperties()
	 */
	public Properties getProperties() {
		// The stored properties become defaults of an empty Properties. getProperty still finds
		// them, but keys() and size() do not. Changes to the result do not reach the stored set.
		return new Properties(properties);
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getSupersedingProperties()
	 */
	public Properties getSupersedingProperties() {
		Properties tempProp = new Properties();
		// Reads the current properties rather than supersedingParamList, so properties must not be
		// null here.
		String supersedingList = properties.getProperty("SUPERSEDING_PARAMETER_LIST");

		if (supersedingList != null) {
			// Keys are separated by ";" and trimmed, and keys without a value are skipped.
			// Example: "A; B" with only B set gives {B=value of B}.
			for (String key : supersedingList.split(";")) {
				key = key.trim();
				String value = properties.getProperty(key);
				if (value != null) {
					tempProp.put(key, value);
				}
			}
		}
		return tempProp;
	}

	/**
	 * The short title may be a good String to show in a status line of the Tool
	 * window.
	 * 
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getShortTitle()
	 */
	public String getShortTitle() {
		return customApplName;
	}

	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getManagerName()
	 */
	public String getManagerName() {
		return managerTitle;
	}

	/**
	 * The long title may be a good String to use in the title bar of the Tool
	 * window.
	 * @return The long title of the tool
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getLongTitle()
	 */
	public String getLongTitle() {
		StringBuilder strB = new StringBuilder();
		strB.append(getManagerName());
		strB.append(" - ");
		strB.append(customApplName);
		return strB.toString();
	}
	
	/**
	 * @see se.elnolia.cello.em.fm.common.config.ifc.Configuration#getTitleForWindow()
	 */
	public String getTitleForWindow() {
		StringBuilder strB = new StringBuilder();
		// Example: "node1 - Element Manager - Alarm List".
		strB.append(getHost());
		strB.append(" - ");
		strB.append(managerTitle);
		strB.append(" - ");
		strB.append(customApplName);
		return strB.toString();
	}

	/**
	 *
	 * @return the Tool's help service configuration file path
	 */
	public String getHelpServiceConfigurationFile() {
		return helpServicesConfigFile;
	}

	/**
	 * @return Returns the Node plugin configuration file path
	 */
	public String getNodeServiceConfigurationFile() {
		return nodeservicesConfigFile;
	}

	/**
	 * @return the preference service configuration file path
	 */
	public String getPreferenceServiceConfigurationFile() {
		return preferenceServiceConfigFile;
	}

	/**
	 * Returns the hyper tool list
	 * @return the hyper tool list
	 */
	public List<Configuration.Tool> getHyperTools() {
		return hyperTools;
	}

	/**
	 * Parses the initial properties and read out common properties that are expected
	 * in every tool config file.
	 * @param properties the properties to parse.
	 */
	private void parseProperties(Properties properties) {
		if (properties != null) {
			FmLogger.logger().fine("parsing properties");
			// Unlike the other keys, a missing MANAGER_TITLE resets the title to "Element Manager"
			// instead of keeping the previous value.
			managerTitle = properties.getProperty("MANAGER_TITLE", "Element Manager");
			helpServicesConfigFile = properties.getProperty("HELPSERVICE_CONFIG", helpServicesConfigFile);
			nodeservicesConfigFile = properties.getProperty("NODESERVICES_CONFIG", nodeservicesConfigFile);
			emTraceLogConfigFile = properties.getProperty("EMTRACELOG_CONFIG", emTraceLogConfigFile);
			preferenceServiceConfigFile = properties.getProperty("PREFERENCESERVICE_CONFIG", preferenceServiceConfigFile);
			supersedingParamList = properties.getProperty("SUPERSEDING_PARAMETER_LIST", supersedingParamList);
			iconStringToPassOn = properties.getProperty("TOOL_ICON", iconStringToPassOn);
			customApplName = properties.getProperty("CUSTOM_APPL_NAME", customApplName);

			IconHelper helper = new IconHelper();
			// The icon image is reloaded from TOOL_ICON on every parse.
			iconImage = helper.getIconImage(iconStringToPassOn);
			parseHyperTools(properties);
		}
	}

	/**
	 * Check if there are any hyper tools defined in the props file.
	 * 
	 * If any parsed config file and name are stored in the list hyperTools
	 * 
	 * @param props
	 */
	private void parseHyperTools(Properties props) {
		hyperTools.clear();
		String toolKeys = props.getProperty("HYPER_TOOL_KEYS");
		if (toolKeys != null && !"".equals(toolKeys)) {
			// Keys are not trimmed. "X;Y" looks up X_CONFIG, X_NAME, Y_CONFIG and Y_NAME. An entry
			// with either value missing or empty is logged and skipped.
			String[] keys = toolKeys.split(";");
			for (int i = 0; i < keys.length; i++) {
				String cfgFile = props.getProperty(keys[i] + "_CONFIG");
				String name = props.getProperty(keys[i] + "_NAME");
				if (null != cfgFile && null != name && cfgFile.length() > 0 && name.length() > 0) {
					Configuration.Tool tool = new Configuration.Tool(name, cfgFile);
					hyperTools.add(tool);
				} else {
					FmLogger.logger().warning("While parsing the input from configuration file. Information on tool name or tool configuration file missing. " + "\nTool name: " + name + "\nTool config file: " + cfgFile);
				}
			}
		}
	}
}
