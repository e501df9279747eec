/*
 * Declares the contract for finding, starting and stopping tools and for reaching shared services
 * such as node services, help, user preferences and notifications. It also defines string keys and
 * names shared with callers. Most start methods throw StartFailureException when a tool cannot be
 * found.
 */
package se.elnolia.cello.nex.toolservices;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.emt.helpservice.HelpServiceI;
import se.elnolia.cello.emt.logservices.LogServices;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.cello.nex.DestroyableEmbeddable;
import se.elnolia.cello.nex.UI;
import se.elnolia.security.launcher.ApplicationFileInterface;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;

public interface ToolServicesI {
    
    public static final String HYPERNAME_FOR_CONT_VIEW = "Containment View";
    
    public static final String HYPER_KEY_NEX = "NEX_NAME";
    /**
     * A fully qualified class name, in the form getEmbeddedApplication loads by reflection.
     */
    public static final String MOPROPERTIES_CLASSNAME = "se.elnolia.cello.emt.moproperties.MoPropertiesEmbeddable";
    /**
     * ToolServices reads this key from the launch properties only to log it when a tool is
     * started.
     */
    public static final String LDNs_KEY = "LDNs";
    public static final String MOCLASS_KEY = "MOCLASS";
    public static final String MOACTION_KEY = "MOACTION";

    public List<String> getAvailableTools();

    public Collection<String> getAvailableAlarmTools();

    public Collection<String> getAvailableHyperTools();

    public Tool getEmTraceLog();
    
    public void startAlarmTool(String toolName, Properties props) throws StartFailureException;        

    public void startHyperTool(String toolName, Properties props) throws StartFailureException;

    public void startTool(String toolName, Properties props) throws StartFailureException;

    public void startSearchTool(Properties props) throws StartFailureException;

    public LogServices startEmTraceLogTool(Properties props) throws StartFailureException;

    public void startMoPropsTool( Properties props) throws StartFailureException;    

    public void startAddMoTool(Properties props) throws StartFailureException;

    public void startHelpTool(Properties props) throws StartFailureException;

    public HelpServiceI getHelpService();

    public void startMoTableTool(Properties props) throws StartFailureException;    

    /**
     * Accepts either a config file name ending in .xml or a tool name, which is searched across
     * every tool collection.
     */
    public void startAnyTool(String toolName, Properties props) throws StartFailureException;

    /**
     * Throws instead of returning null when node services were never set.
     */
    public NodeServices getNodeServices() throws StartFailureException;

    /**
     * Returns null when the class cannot be created.
     */
    public DestroyableEmbeddable getEmbeddedApplication(String embeddedClassName);

    public String getHostName();

    public String getHostAddress();

    public Collection<String> getStartedTools();

    public void exitNex();

    public void exitAllTools();

    /**
     * Releases the held references; other calls made afterwards may find them null.
     */
    public void destroy();

    public void setNodeServices(NodeServices nodeServices);

    public void setUI(UI anUI);

    public UI getUI();

    public String getLauncherNameAndVersion();

    public Collection<ApplicationFileInterface> getConfigurationFiles();

    public ConfigurationI getConfiguration();

    public boolean isNodeServicesStarted();

    public LauncherInterface getLauncher(); 

    /**
     * In ToolServices this never returns null, because it falls back to in-memory preferences.
     */
    public UserPreferencesI getUserPreferences();

    public void sendEmNotification(NexEvent aNexEvent);

    public void addEmNotificationListener(EmNotificationListenerInterface aListener);

    public void removeEmNotificationListener(EmNotificationListenerInterface aListener);
}
