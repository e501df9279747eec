/*
 * Gives the MO tools their node services, preferences, help and hyper tools, all launched through
 * the launcher with the configuration's properties and the host from getHost. The node services
 * and preferences are kept in fields once given to the constructor or started, so later calls
 * return the same object. Both getters are synchronized, so two callers cannot start the same
 * resource at once. A failed start leaves the field null, so the next call tries again. Help and
 * hyper tools read the properties at each call and copy them before adding the keys of that call.
 */
package se.elnolia.cello.emt.motools.common.toolservices;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The MO tools' services through the launcher: the node services and the preferences service are
 * started as resources from the configuration files that the tool's properties name
 * (NODESERVICES_CONFIG, PREFERENCESERVICE_CONFIG), the hyper tools are those of HYPER_TOOL_KEYS
 * ("A;B" with A_NAME/A_CONFIG ...), the help from HELPSERVICE_CONFIG.
 */
public class ToolServicesImpl implements ToolServices {

    private static final String NODESERVICES_CONFIG = "NODESERVICES_CONFIG";
    private static final String PREFERENCES_CONFIG = "PREFERENCESERVICE_CONFIG";
    private static final String HELPSERVICE_CONFIG = "HELPSERVICE_CONFIG";
    /**
     * HYPER_TOOL_KEYS holds ';'-separated keys, and each key K is looked up as K_NAME (the tool's
     * shown name) and K_CONFIG (its launcher configuration).
     */
    private static final String HYPER_TOOL_KEYS = "HYPER_TOOL_KEYS";
    private static final Logger log = Logger.getLogger("se.elnolia.cello.emt.motools");

    private final Launchable myTool;
    private final LauncherInterface myLauncher;
    private final Configuration myConfiguration;
    /**
     * Null until passed in or until a start succeeds; after that it is returned unchanged.
     */
    private NodeServices myNodeServices;
    private UserPreferencesI myUserPreferences;

    public ToolServicesImpl(Launchable aTool, LauncherInterface aLauncher, Configuration aConfiguration,
            NodeServices aNodeServices, UserPreferencesI aUserPreferences) {
        myTool = aTool;
        myLauncher = aLauncher;
        myConfiguration = aConfiguration;
        myNodeServices = aNodeServices;
        myUserPreferences = aUserPreferences;
    }

    /** The host as the launcher names it: address, and port when there is one. */
    private String getHost() {
        // An empty port gives the address alone, e.g. address "node1" with port "" gives "node1",
        // and with port "8080" gives "node1:8080".
        String port = myConfiguration.getPort();
        return myConfiguration.getAddress() + (port.length() == 0 ? "" : ":" + port);
    }

    /**
     * Looks up the launcher configuration named by the key and starts it as a resource; a missing
     * key and any exception from the launch both become StartFailureException, so callers handle
     * one exception type.
     */
    private Launchable startResource(String aConfigKey) throws StartFailureException {
        Properties props = myConfiguration.getProperties();
        String config = props.getProperty(aConfigKey);
        if (config == null) {
            throw new StartFailureException(aConfigKey + " is not given");
        }
        try {
            return LaunchHandler.getToolAsResource(myLauncher, config, getHost(), props, myTool);
        } catch (Exception e) {
            throw new StartFailureException(e);
        }
    }

    public synchronized NodeServices getNodeServices() throws StartFailureException {
        if (myNodeServices == null) {
            try {
                // A cast failure means the configured resource is not node services; it is
                // reported as a start failure and the field stays null.
                myNodeServices = (NodeServices) startResource(NODESERVICES_CONFIG);
            } catch (ClassCastException e) {
                throw new StartFailureException(e);
            }
        }
        return myNodeServices;
    }

    public synchronized UserPreferencesI getUserPreferenceServices() throws StartFailureException {
        if (myUserPreferences == null) {
            try {
                myUserPreferences = (UserPreferencesI) startResource(PREFERENCES_CONFIG);
            } catch (ClassCastException e) {
                throw new StartFailureException(e);
            }
        }
        return myUserPreferences;
    }

    public void runHelp(String aDocument, String aChapter) {
        // A copy, so the HELP_DOCUMENT and HELP_CHAPTER keys set below stay out of the properties
        // the configuration returns.
        Properties props = new Properties();
        props.putAll(myConfiguration.getProperties());
        props.setProperty("HELP_DOCUMENT", aDocument);
        props.setProperty("HELP_CHAPTER", aChapter);
        String config = props.getProperty(HELPSERVICE_CONFIG);
        // Without a help configuration the request is only logged, so runHelp does not throw for a
        // missing key.
        if (config == null) {
            log.warning("No help service is configured; no help on " + aDocument + " " + aChapter);
            return;
        }
        LaunchHandler.launchToolAsResource(myLauncher, config, getHost(), props, myTool);
    }

    public List<String> getHyperTools() {
        List<String> names = new ArrayList<String>();
        Properties props = myConfiguration.getProperties();
        // An absent HYPER_TOOL_KEYS gives "", which splits into one empty key that the length
        // check skips; a key is listed only when both its _NAME and _CONFIG are set, e.g. "A;B"
        // with only A_NAME and A_CONFIG lists only A's name.
        for (String key : props.getProperty(HYPER_TOOL_KEYS, "").split(";")) {
            String name = props.getProperty(key + "_NAME");
            if (key.length() > 0 && name != null && props.getProperty(key + "_CONFIG") != null) {
                names.add(name);
            }
        }
        return names;
    }

    public void startHyperTool(String aToolName, String anLdns) throws StartFailureException {
        Properties props = myConfiguration.getProperties();
        for (String key : props.getProperty(HYPER_TOOL_KEYS, "").split(";")) {
            // The first key whose _NAME equals the tool name is launched; when no key matches, the
            // loop ends and the exception below is thrown.
            if (aToolName.equals(props.getProperty(key + "_NAME"))) {
                Properties toolProps = new Properties();
                // The tool gets a copy of all properties plus LDNs, the ';'-separated MO list,
                // leaving the configuration's properties unchanged.
                toolProps.putAll(props);
                toolProps.setProperty("LDNs", anLdns);
                log.log(Level.FINE, "Starting " + aToolName + " on " + anLdns);
                LaunchHandler.launchTool(myLauncher, props.getProperty(key + "_CONFIG"), getHost(), toolProps, myTool);
                return;
            }
        }
        throw new StartFailureException("The tool " + aToolName + " is not defined in the configuration file.");
    }

    public void exit() {
        myTool.exit();
    }
}
