package se.elnolia.cello.emt.nodeservicestool;

import java.awt.Image;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.emt.utils.guihelper.IconHelper;
import se.elnolia.cello.neal.NodeConfig;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Configuration for the node services tool, read from a Properties object
 * provided when the object is created. The launcher is not used.
 */

public class ConfigurationImpl implements Configuration {

    private String myHost;
    private String title; // Title for the main window

    // Keys for properties
    final static String XML_FILE_KEY = "XML_FILE";
    final static String DTD_FILE_KEY = "DTD_FILE";
    final static String NODESERVICES_TITLE_KEY = "CUSTOM_APPL_NAME";
    public final static String MANAGER_TITLE_KEY = "MANAGER_TITLE";
    public final static String DEFAULT_MANAGER_TITLE = "CPP Element Manager";
    final static String TOOL_ICON_KEY = "TOOL_ICON";

    /**
     * The trailing space is kept in the window title when CUSTOM_APPL_NAME is absent.
     */
    final static String DEFAULT_TITLE = "Node Services ";
    private static final String PROPERTY_ADDRESS = "address";

    private Image iconImage = null;
    private String iconToPassOn = null;

    private static Logger log; // shall be initialized within the constructor.

    // Property handling
    private Properties myProperties = null; // Properties for this node instance

    /**
     * Constructor
     */
    public ConfigurationImpl(String host, Properties aProperties, LauncherInterface aLauncher, Launchable aLaunchable) {
        
        // The logger is static, so each new instance reassigns the same named logger for all
        // instances.
        log = Logger.getLogger("se.elnolia.cello.emt.nodeservices");

        myHost = host;
        myProperties = aProperties;

        // Verify that all properties and other entities are properly set.
        if ((myProperties == null) || (myHost == null)) {
            // Thrown before anything else is read, so every other method can rely on non-null
            // properties and host.
            throw new RuntimeException("ConfigurationImpl.constructor: (myProperties == null) || (myHost == null)");
        }

        // Create and store the title for the main window.
        if (aProperties != null) {
            // Paint the title of the Tool - <node IP address> - <EM name> - <Sub tool name>.
            title =
                getHostAddress() +
                    " - " +
                    aProperties.getProperty(MANAGER_TITLE_KEY, DEFAULT_MANAGER_TITLE) +
                    " - " +
                    aProperties.getProperty(NODESERVICES_TITLE_KEY, DEFAULT_TITLE);
            log.log(Level.FINE, "" + ConfigurationImpl.class + " reads the property title");

            // When TOOL_ICON is absent this stays null and is still handed to IconHelper.
            iconToPassOn = aProperties.getProperty(TOOL_ICON_KEY);
            IconHelper IconHelperVariable = new IconHelper();
            iconImage = IconHelperVariable.getIconImage(iconToPassOn);
            log.log(Level.FINE, "" + ConfigurationImpl.class + " reads the property icon");
        }
    }

    /**
     * 
     * Retrieves the path to MOM XML on the node
     *
     * @return url
     */
    public String getMomFileUrl() {
        return generateUrlString(myProperties.getProperty(XML_FILE_KEY, "XML_FILE is not defined"));
    }

    /**
     * 
     * Retrieves the path to MOM DTD on the node
     *
     * @return url
     */
    @java.lang.Override
    public String getDtdFileUrl() {
        return generateUrlString(myProperties.getProperty(DTD_FILE_KEY, "DTD_FILE is not defined"));
    }

    /**
     * Retrieves the configuration for the NodeServices targeted node
     */
    @java.lang.Override
    public NodeConfig getNodeConfig() {
        if (myHost != null) {
            return new NodeConfig(myHost);
        }
        else {
            throw new RuntimeException("The host is not set.");
        }
    }

    private String generateUrlString(String aFile) {
        StringBuffer buffer = new StringBuffer("http://");
        buffer.append(getHost());
        if (!aFile.startsWith("/")) {
            buffer.append("/");
        }
        buffer.append(aFile);
        return buffer.toString();
    }

    /*
     * Report the title for the main window
     */
    @java.lang.Override
    public String getTitle() {
        return title;
    }

    /*
     * Report the icon for the main window
     */
    @java.lang.Override
    public Image getIconImage() {
        return iconImage;
    }

    /*
    * Report the string for the main window icon
    */
    @java.lang.Override
    public String getIconToPassOn() {
        return iconToPassOn;
    }

    /**
     * Retrieves the host
     * 
     * @return host
     */
    @java.lang.Override
    public String getHost() {
        return myHost;
    }

    /**
     * Read the host address
     * 
     * @return the host address
     */
    @java.lang.Override
    public String getHostAddress() {
        // Yields an empty string when "address" is not set, so the title then starts with " - ".
        return myProperties.getProperty(PROPERTY_ADDRESS, "");
    }

}
