/*
 * Resolves tool entries from the configuration object and passes their config files to the
 * launcher, mostly on new background threads so callers return before the launch finishes. The
 * name-based start methods throw StartFailureException when the configuration has no matching
 * entry, and otherwise funnel into the private startAnyTool. That method merges superseding
 * properties into the caller's properties and launches the result. The help and user-preference
 * services are launched once as resources, waited for on the calling thread, and cached in fields.
 * The launcher, configuration, UI and node services are shared state set through the constructor
 * and setters, and destroy nulls them.
 */
package se.elnolia.cello.nex.toolservices;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;

import javax.swing.JComponent;

import se.elnolia.cello.emt.helpservice.HelpServiceI;
import se.elnolia.cello.emt.logservices.LogServices;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.cello.nex.DestroyableEmbeddable;
import se.elnolia.cello.nex.Embeddable;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.UI;
import se.elnolia.security.launcher.ApplicationFileInterface;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherException;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.VersionedLauncherInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationServiceInterface;

public class ToolServices implements ToolServicesI {

    /**
     * Joined with LAUNCHER_NAME and the launcher's reported version in getLauncherNameAndVersion,
     * so a version of 2.0 gives "Launcher CXC1721561 2.0".
     */
    private static final String LAUNCHER_CXC = "CXC1721561";
    private static final String LAUNCHER_NAME = "Launcher";
    /**
     * Runs every tool and resource. It is also tested with instanceof for the version and
     * notification capabilities. It is nulled by destroy.
     */
    private LauncherInterface myLauncher;
    /**
     * Passed as the parent launchable in every launch call. exitAllTools skips it in its loop so
     * that it is exited last.
     */
    private Launchable myLaunchableNex;
    /**
     * Source of every tool definition and of the superseding properties merged into launches.
     */
    private ConfigurationI myParameterHandler;
    private String myHostName;
    /**
     * Selects which configuration collection getTools reads.
     */
    private static enum ToolType {
        TOOL, ALARM_TOOL, HYPER_TOOL
    }
    /**
     * Stays null until setNodeServices is called. While it is null, getNodeServices throws and
     * isNodeServicesStarted returns false.
     */
    private NodeServices myNodeServices = null;
    private UI myUI = null;
    /**
     * Set by getHelpService only after a successful launch. It stays null after a failure, so the
     * next call tries the launch again.
     */
    private HelpServiceI myHelpService = null;
    /**
     * Once set, either from the launcher or as a TempUserProps fallback, it is returned by every
     * later call and never relaunched.
     */
    private UserPreferencesI myUserPreferences = null;
    /**
     * Key that getHostAddress reads from the configuration properties.
     */
    private static final String PROPERTY_ADDRESS = "address";

    /**
     * Only stores the collaborators. The UI and node services must be supplied later through setUI
     * and setNodeServices.
     */
    public ToolServices(Launchable nex, String hostName, LauncherInterface launcher, ConfigurationI parameterHandler) {
        myLaunchableNex = nex;
        myLauncher = launcher;
        myParameterHandler = parameterHandler;
        myHostName = hostName;
    }

    /**
     * Creates the named class by reflection and initialises it with the configuration properties,
     * the NEX launchable and the launcher. A class that is only Embeddable is wrapped, so callers
     * can always call destroy. On failure the error is logged and shown in the UI. The method then
     * returns null, or the already wrapped instance if init was what threw. The UI must have been
     * set first, or the catch block itself fails.
     */
    public DestroyableEmbeddable getEmbeddedApplication(String embeddedClassName) {
        NexLog.logger().info("Will create " + embeddedClassName);
        DestroyableEmbeddable anApp = null;
        try {
            Class<?> aClass = Class.forName(embeddedClassName);
            // Needs an accessible no-argument constructor; any exception it raises is handled by
            // the catch below.
            Object obj = aClass.newInstance();
            if (obj instanceof DestroyableEmbeddable) {
                anApp = (DestroyableEmbeddable) obj;
                NexLog.logger().fine("Application " + embeddedClassName + " is DestroyableEmbeddable");
            } else {
                // A class that implements neither interface fails this cast with
                // ClassCastException, which the catch below reports.
                Embeddable embeddable = (Embeddable) obj;
                anApp = new DestroyableEmbeddableAdapter(embeddable);
                NexLog.logger().fine("Application " + embeddedClassName + " is not DestroyableEmbeddable");
            }

            Properties props = myParameterHandler.getProperties();
            anApp.init(props, myLaunchableNex, myLauncher);
        } catch (Exception e) {
            NexLog.logger().info("An embedded application could not be instantiated: " + embeddedClassName + "\n" + NexLog.stackToString(e));
            myUI.setMessage("Failed adding a special tab.", "An application was specified for this view to be inside a special tab. It was not possible to start the application.", e, false);
        }
        return anApp;
    }

    @Override
    public Collection<String> getAvailableAlarmTools() {
        return getTools(ToolType.ALARM_TOOL);
    }

    @Override
    public Collection<String> getAvailableHyperTools() {
        return getTools(ToolType.HYPER_TOOL);
    }

    /**
     * Returns the names of the plain tool entries in the order the configuration collection
     * iterates them.
     */
    @Override
    public List<String> getAvailableTools() {
        return  getTools(ToolType.TOOL);
    }

    @Override
    public Tool getEmTraceLog() {
        return myParameterHandler.getEmTraceLogTool();
    }

    /**
     * Searches only the alarm tools. An unknown name throws here, but a later launch failure is
     * only logged and shown in the UI, because startAnyTool launches on another thread.
     */
    @Override
    public void startAlarmTool(String toolName, Properties props) throws StartFailureException {
        NexLog.logger().log(Level.FINE, " startAlarmTool()");
        final Tool tool = myParameterHandler.getAlarmTool(toolName);
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The tool " + toolName + " is not defined in the configuration file.");
            throw new StartFailureException("The tool " + toolName + " is not defined in the configuration file.");
        }
        startAnyTool(tool, props);
    }

    /**
     * Searches only the hyper tools; an unknown name throws before any launch is attempted.
     */
    @Override
    public void startHyperTool(String toolName, Properties props) throws StartFailureException {
        final Tool tool = myParameterHandler.getHyperTool(toolName);
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The tool " + toolName + " is not defined in the configuration file.");
            throw new StartFailureException("The tool " + toolName + " is not defined in the configuration file.");
        }
        startAnyTool(tool, props);
    }

    /**
     * Searches only the plain tools, unlike the public startAnyTool, which also tries the other
     * collections.
     */
    @Override
    public void startTool(String toolName, Properties props) throws StartFailureException {
        final Tool tool = myParameterHandler.getTool(toolName);
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The tool " + toolName + " is not defined in the configuration file.");
            throw new StartFailureException("The tool " + toolName + " is not defined in the configuration file.");
        }
        startAnyTool(tool, props);
    }

    /**
     * Starts the configured search tool as an application; it throws if none is configured.
     */
    @Override
    public void startSearchTool(Properties props) throws StartFailureException {
        final Tool tool = myParameterHandler.getSearchTool();
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The Search MO Tool is not defined in the configuration file.");
            throw new StartFailureException("The Search MO Tool is not defined in the configuration file.");
        }
        startAnyTool(tool, props);
    }

    /**
     * Resolves a name in a fixed order. A name ending in .xml after trimming is launched directly
     * as a config file. Otherwise the plain tools, then the alarm tools, then the hyper tools are
     * searched. Last, three fixed display names, compared ignoring case, map to the MO properties,
     * search and add tools. For example, "search mo" misses the three lookups and resolves to the
     * search tool. A null name throws NullPointerException at trim.
     */
    @Override
    public void startAnyTool(String toolName, Properties props) throws StartFailureException {
        Tool tool = null;
        // Trimming is used only for this test; the untrimmed name is what gets passed to
        // startAnyConfig.
        if (toolName.trim().endsWith(".xml")) {
            startAnyConfig(toolName, props);
            return;
        }
        tool = myParameterHandler.getTool(toolName);
        if (tool == null) {
            tool = myParameterHandler.getAlarmTool(toolName);
        }
        if (tool == null) {
            tool = myParameterHandler.getHyperTool(toolName);
        }
        if (tool == null) {
            if (toolName.equalsIgnoreCase("MO Properties")) {
                tool = myParameterHandler.getMoPropTool();
            } else if (toolName.equalsIgnoreCase("Search MO")) {
                tool = myParameterHandler.getSearchTool();
            } else if (toolName.equalsIgnoreCase("Add MO")) {
                tool = myParameterHandler.getAddTool();
            }
        }
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The tool " + toolName + " is not defined in the configuration file.");
            throw new StartFailureException("The tool " + toolName + " is not defined in the configuration file.");
        }
        // Binds to the private overload that takes a Tool, not back to this method.
        startAnyTool(tool, props);
    }

    /**
     * Unlike the other start methods, it launches the help tool as a resource through
     * startResource rather than as an application.
     */
    public void startHelpTool(Properties props) throws StartFailureException {
        final Tool tool = myParameterHandler.getHelpTool();
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The Help Service Tool is not defined in the configuration file.");
            throw new StartFailureException("The EM Help Service Tool is not defined in the configuration file.");
        }
        startResource(tool, props);
    }

    /**
     * Launches the help tool's config as a resource with HELPSERVICE_INIT set to TRUE. The launch
     * runs on a one-shot single-thread executor, which is shut down on both paths. The result is
     * cast to HelpServiceI and cached. A missing help tool, which throws NullPointerException
     * inside the action, a launch error and a result of the wrong type all land in the catch. They
     * are shown through the UI, and the method returns null.
     */
    @Override
    public HelpServiceI getHelpService() {
        if (null != myHelpService) {
            return myHelpService;
        }
        final Properties props = myParameterHandler.getSupersedingProperties();
        props.setProperty("HELPSERVICE_INIT", "TRUE");

        PrivilegedExceptionAction<Launchable> launchHelpServiceAction = new PrivilegedExceptionAction<Launchable>() {
            public Launchable run() throws LauncherException {
                return myLauncher.runResource(myParameterHandler.getHelpTool().getConfigFile(), myHostName, props, myLaunchableNex);
            }
        };
        Callable<Object> launchResourceCallable = Executors.callable(launchHelpServiceAction);
        ExecutorService exec = Executors.newSingleThreadExecutor();
        Future<Object> hsFuture = exec.submit(launchResourceCallable);
        try {
            // Blocks the caller until the launch finishes. An exception thrown inside the action
            // arrives here wrapped in ExecutionException.
            Object obj = hsFuture.get();
            exec.shutdown();
            myHelpService = (HelpServiceI) obj;
        } catch (Exception ex) {
            exec.shutdown();
            myUI.setMessage("Help Service problem.", "\nIt is not possible to open any help information", ex, true);
        }
        return myHelpService;
    }

    @Override
    public void startMoPropsTool(Properties props) throws StartFailureException {
        final Tool tool = myParameterHandler.getMoPropTool();
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The MO Properties Tool is not defined in the configuration file.");
            throw new StartFailureException("The MO Properties is not defined in the configuration file.");
        }
        startAnyTool(tool, props);
    }

    @Override
    public void startAddMoTool(Properties props) throws StartFailureException {
        NexLog.logger().log(Level.FINE, " startAddMoTool()");
        final Tool tool = myParameterHandler.getAddTool();
        if (tool == null) {
            NexLog.logger().log(Level.SEVERE, " The Add MO Tool is not defined in the configuration file.");
            throw new StartFailureException("The Add MO Tool is not defined in the configuration file.");
        }
        startAnyTool(tool, props);
    }

    /**
     * Always throws; no MO table tool is ever launched.
     */
    @Override
    public void startMoTableTool(Properties props) throws StartFailureException {
        throw new StartFailureException("The MO Table tool is not yet implemented.");
    }

    /**
     * Throws rather than returning null, so callers must handle StartFailureException when
     * setNodeServices has not been called.
     */
    @Override    
    public NodeServices getNodeServices() throws StartFailureException {
        NexLog.logger().log(Level.FINE, " getNodeServices()");
        if (myNodeServices == null) {
            NexLog.logger().log(Level.WARNING, " throw new StartFailureException");
            throw new StartFailureException("Failed to contact the node. Node Services was not started. Please exit, and try to start again.");
        }
        return myNodeServices;
    }

    @Override
    public String getHostName() {
        return myHostName;
    }

    @Override
    public String getHostAddress() {
        // Returns the configured address, or an empty string when the property is absent.
        Properties props = myParameterHandler.getProperties();
        return props.getProperty(PROPERTY_ADDRESS, "");
    }

    /**
     * Returns a snapshot of the running applications as their toString values. Later launches or
     * exits do not change the returned list.
     */
    @Override
    public Collection<String> getStartedTools() {
        Collection<?> apps = myLauncher.getRunningApplications();
        Collection<String> appNames = new LinkedList<String>();
        for (Object obj : apps) {
            appNames.add(obj.toString());
        }
        return appNames;
    }

    @Override
    public void exitNex() {
        myLaunchableNex.exit();
    }

    /**
     * Exits every running application except the NEX launchable, and then the NEX launchable
     * itself, so NEX always goes last. Each exit is guarded on its own, so one failing tool does
     * not stop the rest.
     */
    @Override
    public void exitAllTools() {
        Collection<?> apps = myLauncher.getRunningApplications();
        Vector<?> vec = new Vector<Object>(apps); //Use a vector so an iterator won't be disturbed when removal occurs while looping,
        for (Object obj : vec) {
            try {
                // Compares by identity; the NEX launchable is exited only after the loop.
                if (obj != myLaunchableNex) {
                    NexLog.logger().log(Level.INFO, "NEX calling exit of " + obj.toString());
                    ((Launchable) obj).exit();
                }
            } catch (Exception e) {
                NexLog.logger().log(Level.INFO, "Exception when calling exit of all tools.\n" + NexLog.stackToString(e));
            }
        }
        myLaunchableNex.exit();
    }

    /**
     * Drops the collaborators but keeps the cached help and preference services, so their getters
     * still return those values. Methods that reach the launcher or the configuration after this
     * see null references.
     */
    @Override
    public void destroy() {
        myLauncher = null;
        myLaunchableNex = null;
        myParameterHandler = null;
        myHostName = null;
        myNodeServices = null;
        myUI = null;
    }

    @Override
    public void setNodeServices(NodeServices nodeServices) {
        // Passing null puts the object back into the not-started state seen by getNodeServices and
        // isNodeServicesStarted.
        myNodeServices = nodeServices;
    }

    @Override
    public void setUI(UI anUI) {
        myUI = anUI;
    }

    @Override
    public UI getUI() {
        return myUI;
    }

    /**
     * Returns an empty string when the launcher does not implement VersionedLauncherInterface.
     */
    @Override
    public String getLauncherNameAndVersion() {
        String returnString = "";
        if (myLauncher instanceof VersionedLauncherInterface) {
            String version = ((VersionedLauncherInterface) myLauncher).getVersion();
            returnString = LAUNCHER_NAME + " " + LAUNCHER_CXC + " " + version;
        }
        return returnString;
    }

    /**
     * Gathers the config files of running applications first and then of running resources,
     * skipping any file already present by equals. A file shared by several launchables therefore
     * appears once, at its first-seen position. One try block covers both loops, so an exception
     * stops the collection and the files gathered so far are returned.
     */
    @Override
    public Collection<ApplicationFileInterface> getConfigurationFiles() {
        Collection<ApplicationFileInterface> appConfigFiles = new Vector<ApplicationFileInterface>();
        Collection<?> apps = myLauncher.getRunningApplications();
        Collection<?> resources = myLauncher.getRunningResources();
        Collection<?> col;
        try {
            for (Object obj : apps) {
                col = myLauncher.getConfigurationFiles((Launchable) obj);
                ApplicationFileInterface anAppFile;
                for (Object appFile : col) {
                    anAppFile = (ApplicationFileInterface) appFile;
                    if (!appConfigFiles.contains(anAppFile)) {
                        appConfigFiles.add(anAppFile);
                    }
                }
            }
            for (Object obj : resources) {
                col = myLauncher.getConfigurationFiles((Launchable) obj);
                ApplicationFileInterface anAppFile;
                for (Object appFile : col) {
                    anAppFile = (ApplicationFileInterface) appFile;
                    if (!appConfigFiles.contains(anAppFile)) {
                        appConfigFiles.add(anAppFile);
                    }
                }
            }
        } catch (Exception e) {
            NexLog.logger().log(Level.INFO, "Exception when getting configFiles of all tools from Launcher .\n" + NexLog.stackToString(e));
        }
        return appConfigFiles;
    }

    /**
     * Returns the cached service if there is one. When the configuration asks for stored
     * preferences and names a preferences tool, it launches that tool as a resource and waits for
     * it. If storing is off, the tool is missing, or the launch or cast fails, it falls back to
     * in-memory TempUserProps. Either way the result is cached, so a failed launch is never
     * retried.
     */
    @Override
    public UserPreferencesI getUserPreferences() {
        if (null != myUserPreferences) {
            return myUserPreferences;
        }

        if (myParameterHandler.shouldStorePreferences()) {
            Tool userPrefTool = myParameterHandler.getUserPreferencesTool();
            if (null == userPrefTool) {
                NexLog.logger().warning("Missing information about the user preferences configuration file."
                        + " User preferences will not be stored when this session ends.");
            } else {
                final Properties props = myParameterHandler.getSupersedingProperties();
                // Final copy so that the anonymous action can capture the tool.
                final Tool userPrefTool2 = userPrefTool;
                PrivilegedExceptionAction<Launchable> launchHelpServiceAction = new PrivilegedExceptionAction<Launchable>() {
                    @Override
                    public Launchable run() throws LauncherException {
                        return myLauncher.runResource(userPrefTool2.getConfigFile(), myHostName, props, myLaunchableNex);
                    }
                };

                Callable<Object> launchResourceCallable = Executors.callable(launchHelpServiceAction);
                ExecutorService exec = Executors.newSingleThreadExecutor();
                Future<Object> hsFuture = exec.submit(launchResourceCallable);
                try {
                    Object obj = hsFuture.get();
                    exec.shutdown();
                    myUserPreferences = (UserPreferencesI) obj;
                } catch (Exception ex) {
                    exec.shutdown();
                    NexLog.logger().log(Level.WARNING, "Could not get User Preference Service from Launcher. Using temporary preferences.\n");
                }
            }
        }
        if (null == myUserPreferences) {
            myUserPreferences = new TempUserProps();
        }
        return myUserPreferences;
    }

    /**
     * In-memory preferences held in a Properties object; nothing is written anywhere, so the
     * values last only as long as this instance.
     */
    private static class TempUserProps implements UserPreferencesI {

        Properties myProps = new Properties();

        public String getPreference(String key, String defaultValue) {
            return myProps.getProperty(key, defaultValue);
        }

        public void setPreference(String key, String value) {
            myProps.setProperty(key, value);
        }

        @Override
        public void removePreference(String preferenceKey) {
            myProps.remove(preferenceKey);
        }
    }

    /**
     * Merges the superseding properties into the caller's props object, changing that object. It
     * then launches the tool's config as an application on a new thread and returns at once.
     * Launch errors are logged and, when a UI is set, shown in it. They never reach the caller,
     * despite the throws clause. props must not be null, or the log line throws.
     */
    private void startAnyTool(final Tool tool, final Properties props) throws StartFailureException {
        NexLog.logger().log(Level.FINE, " startAnyTool() with LDNs: " + props.getProperty(LDNs_KEY));
        // Superseding values win: if both sets hold LDNs, the superseding value replaces the
        // caller's before the launch.
        props.putAll(myParameterHandler.getSupersedingProperties());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    myLauncher.runApplication(tool.getConfigFile(), myHostName, props, myLaunchableNex);
                } catch (LauncherException exep) {
                    NexLog.logger().log(Level.SEVERE, "Could not launch " + tool.getName() + "\n" + NexLog.stackToString(exep));
                    if (null != myUI) {
                        myUI.setMessage("Could not start "+tool.getName(), exep, false);
                    }
                }
            }
        };
        // One new thread per launch, so several start requests can run in parallel without
        // blocking the caller.
        Thread t = new Thread(runnable);
        t.start();
    }

    /**
     * Same flow as startAnyTool, but it launches the given config file name directly, with no
     * configuration lookup.
     */
    private void startAnyConfig(final String configFileName, final Properties props) throws StartFailureException {
        NexLog.logger().log(Level.FINE, " startAnyConfig() with LDNs: " + props.getProperty(LDNs_KEY));
        props.putAll(myParameterHandler.getSupersedingProperties());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    myLauncher.runApplication(configFileName, myHostName, props, myLaunchableNex);
                } catch (LauncherException exep) {
                    NexLog.logger().log(Level.SEVERE, "Could not launch " + configFileName + "\n" + NexLog.stackToString(exep));
                    if (null != myUI) {
                        myUI.setMessage("Could not start a tool with " + configFileName, exep, false);
                    }
                }
            }
        };
        Thread t = new Thread(runnable);
        t.start();
    }

    /**
     * Same flow as startAnyTool, but it calls runResource instead of runApplication; startHelpTool
     * uses it.
     */
    private void startResource(final Tool tool, final Properties props) throws StartFailureException {
        NexLog.logger().log(Level.FINE, " startAnyTool() with LDNs: " + props.getProperty(LDNs_KEY));
        props.putAll(myParameterHandler.getSupersedingProperties());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    myLauncher.runResource(tool.getConfigFile(), myHostName, props, myLaunchableNex);
                } catch (LauncherException exep) {
                    NexLog.logger().log(Level.SEVERE, "Could not launch " + tool.getName() + "\n" + NexLog.stackToString(exep));
                    if (null != myUI) {
                        myUI.setMessage("Could not start "+tool.getName(), exep, false);
                    }
                }
            }
        };
        Thread t = new Thread(runnable);
        t.start();
    }    

    private List<String> getTools(ToolType toolType) {
        NexLog.logger().log(Level.FINE, " getTools()");
        List<String> toolNames = new ArrayList<String>();
        Collection<Tool> tools;
        // Choose collection.
        switch (toolType) {
            case TOOL:
                tools = myParameterHandler.getTools();
                break;
            case ALARM_TOOL:
                tools = myParameterHandler.getAlarmTools();
                break;
            case HYPER_TOOL:
                tools = myParameterHandler.getHyperTools();
                break;
            // Cannot be reached with the three enum values, but it lets the compiler see that
            // tools is assigned before the loop.
            default:
                return toolNames;
        }
        // Copy names.
        for (Tool tool : tools) {
            toolNames.add(tool.getName());
        }
        return toolNames;
    }

    @Override
    public ConfigurationI getConfiguration() {
        return myParameterHandler;
    }

    @Override
    public boolean isNodeServicesStarted() {
        return myNodeServices != null;
    }

    @Override
    public LauncherInterface getLauncher() {
        return myLauncher;
    }

    /**
     * Unlike the other start methods, it runs on the calling thread through LaunchHandler.getTool
     * and returns the launched tool cast to LogServices. props is passed as given, without merging
     * the superseding properties. Any launch or cast error is rethrown wrapped in
     * StartFailureException.
     */
    @Override
    public LogServices startEmTraceLogTool(Properties props) throws StartFailureException {
        NexLog.logger().log(Level.INFO, "");
        Tool emTraceTool = myParameterHandler.getEmTraceLogTool();
        if (emTraceTool == null) {
            NexLog.logger().log(Level.INFO, "The EM Trace Log Tool, was not found in the configuration.");
            throw new StartFailureException("The EM Trace Log Tool is not properly defined.");
        }
        try {
            Launchable launchedTool = LaunchHandler.getTool(myLauncher, emTraceTool.getConfigFile(), myHostName, props, myLaunchableNex);
            NexLog.logger().log(Level.INFO, " after LaunchHandler.getTool(...).");
            return (LogServices) launchedTool;
        } catch (Exception e) {
            NexLog.logger().warning("Launch Em Trace Log Error. "+ e.getMessage());
            throw new StartFailureException(e);
        }
    }

    /**
     * Works only when the launcher itself implements EmNotificationServiceInterface; otherwise the
     * event is dropped after a log line.
     */
    @Override
    public void sendEmNotification(NexEvent aNexEvent) {
        EmNotificationServiceInterface myEmNotificationService = null;

        if(myLauncher instanceof EmNotificationServiceInterface){
            myEmNotificationService = (EmNotificationServiceInterface) myLauncher;
            myEmNotificationService.sendNotification(aNexEvent);
            NexLog.logger().log(Level.INFO, "Notificationsent: "+ aNexEvent.getType());
        }
        else{
            NexLog.logger().log(Level.INFO, "Notification service not available. ");
        }
    }

    @Override
    public void addEmNotificationListener(EmNotificationListenerInterface aListener) {
        EmNotificationServiceInterface myEmNotificationService = null;

        if(myLauncher instanceof EmNotificationServiceInterface){
            myEmNotificationService = (EmNotificationServiceInterface) myLauncher;
            myEmNotificationService.addEmNotificationListener(aListener);
            NexLog.logger().log(Level.INFO, "Notification listener added: ");
        }
        else{
            NexLog.logger().log(Level.INFO, "Can not add notification listner. Notification service not available.");
        }        
    }

    @Override
    public void removeEmNotificationListener(EmNotificationListenerInterface aListener) {
        EmNotificationServiceInterface myEmNotificationService = null;

        if(myLauncher instanceof EmNotificationServiceInterface){
            myEmNotificationService = (EmNotificationServiceInterface) myLauncher;
            myEmNotificationService.removeEmNotificationListener(aListener);
            NexLog.logger().log(Level.INFO, "Notification listener removed: ");
        }
        else{
            NexLog.logger().log(Level.INFO, "Can not remove notification listner. Notification service not available.");
        }
    }

    /**
     * Lets a plain Embeddable be handled as a DestroyableEmbeddable. destroy does nothing, and
     * every other call is forwarded unchanged.
     */
    private static class DestroyableEmbeddableAdapter implements DestroyableEmbeddable{
        private Embeddable embeddable;

        public DestroyableEmbeddableAdapter(Embeddable embeddable){
            this.embeddable = embeddable;
        }

        @Override
        public void destroy() {
            // NO OP.
        }

        @Override
        public JComponent getComponent() {
            return embeddable.getComponent();
        }

        @Override
        public void init(Properties nexProps, Launchable nex, LauncherInterface theLauncher) {
            embeddable.init(nexProps, nex, theLauncher);
        }

        @Override
        public String getName() {
            return embeddable.getName();
        }

        @Override
        public void setLDNs(String[] LDNs) {
            embeddable.setLDNs(LDNs);
        }
        
    }
}
