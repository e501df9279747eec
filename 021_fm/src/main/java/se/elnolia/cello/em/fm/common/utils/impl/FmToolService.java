/*
 * Gives the rest of the code access to services and tools started through a launcher, using the
 * launchable, launcher and configuration passed to the constructor. The node, help and
 * user-preference getters each launch their service, block on a single-thread executor until the
 * launcher returns, and cache the result in a field so later calls reuse it. displayAlexHelp and
 * launchTool instead start a resource or application on a new thread and return at once. They
 * report launch failures to the log and, when one is set, to the messenger. The configuration's
 * superseding properties are passed to every launch.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;
import se.elnolia.cello.em.fm.common.utils.ifc.Messenger;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.emt.helpservice.HelpServiceI;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.security.launcher.ApplicationFileInterface;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherException;
import se.elnolia.security.launcher.LauncherInterface;

public class FmToolService implements ToolService {
    private Configuration configuration;
    private LauncherInterface launcher;
    private Launchable launchable;

    /**
     * Cached service objects, filled on the first successful call to their getter; null means the
     * service has not been obtained yet.
     */
    private NodeServices myNodeServices;
    private HelpServiceI myHelpService;
    private UserPreferencesI myUserPreferences;

    private Messenger messenger;
    private Logger logger;

    /**
     * Created on the first getPrintingService call and reused afterwards.
     */
    protected PrintoutImpl myPrintoutImpl = null;

    /**
     * @param launchable
     *            launchable
     * @param launcher
     *            LauncherInterface
     * @param configuration
     *            Configuration
     */
    public FmToolService(final Launchable launchable, final LauncherInterface launcher,
            final Configuration configuration) {
        // Without a messenger, launch failures are only logged until setMessenger supplies one.
        this(launchable, launcher, configuration, null);
    }

    /**
     * @param launchable
     *            launchable
     * @param launcher
     *            LauncherInterface
     * @param configuration
     *            Configuration
     * @param messenger
     *            Messenger
     */
    public FmToolService(final Launchable launchable, final LauncherInterface launcher,
            final Configuration configuration, final Messenger messenger) {
        this.launchable = launchable;
        this.launcher = launcher;
        this.configuration = configuration;
        this.messenger = messenger;
        logger = FmLogger.logger();
    }

    /**
     * @param aMessenger
     *            Messenger
     */
    public void setMessenger(final Messenger aMessenger) {
        messenger = aMessenger;
    }

    /**
     * Getter for the configuration.
     * 
     * @return Configuration.
     */
    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Getter for the HelpService.
     * 
     * @return HelpServiceI.
     */
    @Override
    public HelpServiceI getHelpService() {
        if (null != myHelpService) {
            return myHelpService;
        }

        // HELPSERVICE_INIT is set on the properties object obtained here before it goes to the
        // launcher.
        final Properties props = configuration.getSupersedingProperties();
        props.setProperty("HELPSERVICE_INIT", "TRUE");

        final String helpCfgFileName = configuration.getHelpServiceConfigurationFile();

        PrivilegedExceptionAction<Launchable> launchHelpServiceAction = new PrivilegedExceptionAction<Launchable>() {
            @Override
            public Launchable run() throws LauncherException {
                return launcher.runResource(helpCfgFileName, configuration.getHostAndPortString(), props, launchable);
            }
        };

        // Executors.callable wraps the action so that calling it runs the action and returns its
        // result as an Object.
        Callable<Object> launchResourceCallable = Executors.callable(launchHelpServiceAction);

        ExecutorService exec = Executors.newSingleThreadExecutor();
        Future<Object> hsFuture = exec.submit(launchResourceCallable);

        try {
            // get blocks this thread until the launch finishes; a launcher failure arrives here
            // wrapped in an ExecutionException.
            Object obj = hsFuture.get();
            exec.shutdown();
            myHelpService = (HelpServiceI) obj;
        } catch (Exception ex) {
            String reason = "Help Service problem.\nIt is not possible to display any help information \n"
                    + ex.getMessage();
            // On failure the cache stays null, so the next call tries the launch again.
            log(Level.SEVERE, reason);
        }

        if (myHelpService == null) {
            String reason = "Help service is not up and running.\n "
                    + "This should never happen. See earlier log note to find the reason.";
            log(Level.SEVERE, reason);
        }

        // May return null, so callers must handle a help service that could not be started.
        return myHelpService;
    }

    /**
     * Getter for the messenger.
     * 
     * @return Messenger
     */
    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    /**
     * Getter for NodeServices.
     * 
     * @return NodeService object
     * @throws Exception
     *             if Node Service is not available
     */
    @Override
    public NodeServices getNodeServices() throws Exception {
        if (null != myNodeServices) {
            return myNodeServices;
        }

        final Properties props = configuration.getSupersedingProperties();
        final String nodeServCfgFileName = configuration.getNodeServiceConfigurationFile();

        PrivilegedExceptionAction<Launchable> launchNodeServiceAction = new PrivilegedExceptionAction<Launchable>() {
            @Override
            public Launchable run() throws LauncherException {
                return launcher.runResource(nodeServCfgFileName, configuration.getHostAndPortString(), props,
                        launchable);
            }
        };
        Callable<Object> launchResourceCallable = Executors.callable(launchNodeServiceAction);
        ExecutorService exec = Executors.newSingleThreadExecutor();
        Future<Object> hsFuture = exec.submit(launchResourceCallable);
        // Unlike the help and preference getters, this getter catches no failures. The
        // ExecutionException or InterruptedException from get reaches the caller, and the cache
        // stays null for a retry.
        Object obj = hsFuture.get();
        exec.shutdown();
        myNodeServices = (NodeServices) obj;
        return myNodeServices;
    }

    /**
     * Wrapper for Technical Product Alex Help.
     * 
     * @param doc
     *            String
     * @param section
     *            String
     */
    @Override
    public void displayAlexHelp(final String doc, final String section) {

        final Properties props = configuration.getSupersedingProperties();
        final String helpCfgFileName = configuration.getHelpServiceConfigurationFile();

        // The document title and section tag go to the help resource as properties. startResource
        // then launches it on its own thread, so this returns before any help appears.
        props.setProperty("DOC_TITLE", doc);
        props.setProperty("SECTION_TAG", section);

        startResource(helpCfgFileName, "Help Service", props);
    }

    /**
     * @return set of configuration files
     */
    @Override
    public Collection<ApplicationFileInterface> getConfigurationFiles() {
        return launcher.getConfigurationFiles(launchable);
    }

    /**
     * @return providing access to application preferences
     */
    @Override
    public UserPreferencesI getUserPreferences() {
        if (null != myUserPreferences) {
            return myUserPreferences;
        }

        final Properties props = configuration.getSupersedingProperties();
        final String prefServCfgFileName = configuration.getPreferenceServiceConfigurationFile();

        PrivilegedExceptionAction<Launchable> launchHelpServiceAction = new PrivilegedExceptionAction<Launchable>() {
            @Override
            public Launchable run() throws LauncherException {
                return launcher.runResource(prefServCfgFileName, configuration.getHostAndPortString(), props,
                        launchable);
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
            // A failed launch is logged as a warning rather than passed on to the caller.
            log(Level.WARNING, "Could not get User Preference Service from Launcher. Using temporary preferences.\n");
        }

        // The fallback is cached too, so a failed launch is not retried, and preferences set
        // afterwards live only in memory for this instance.
        if (null == myUserPreferences) {
            myUserPreferences = new TempUserProps();
        }

        return myUserPreferences;
    }

    /**
     * Class assuring non null return if user props service couldn't be
     * fetched/launched.
     * 
     */
    private static class TempUserProps implements UserPreferencesI {
        Properties myProps = new Properties();

        @Override
        public String getPreference(final String key, final String defaultValue) {
            return myProps.getProperty(key, defaultValue);
        }

        @Override
        public void setPreference(final String key, final String value) {
            myProps.setProperty(key, value);
        }

        @Override
        public void removePreference(final String preferenceKey) {
            myProps.remove(preferenceKey);
        }
    }

    private void log(final Level level, final String msg) {
        logger.log(level, msg);
    }

    /**
     * Starts a resource via the Launcher.
     * 
     * @param config
     *            the full path to the configuration file of the resource that is
     *            to be launched.
     * @param nameOfResource
     *            the resource name.
     * @param props
     *            'propsOverrides'.
     */
    private void startResource(final String config, final String nameOfResource, final Properties props) {
        // Only the LDNs property is logged, and only at FINE level.
        FmToolService.this.log(Level.FINE, " startResource() with LDNs: " + props.getProperty("LDNs"));
        // putAll overwrites matching keys, so the superseding properties win over the caller's. If
        // props has LDNs=a and the superseding set has LDNs=b, the launch sees b.
        props.putAll(FmToolService.this.configuration.getSupersedingProperties());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    launcher.runResource(config, configuration.getHostAndPortString(), props, launchable);
                } catch (LauncherException exep) {
                    log(Level.SEVERE, "Could not launch " + nameOfResource + "\n" + FmLogger.stackToString(exep));

                    // messenger is null when the three-argument constructor was used and
                    // setMessenger was never called.
                    if (null != messenger) {
                        messenger.setMessage("Could not start " + nameOfResource, exep, false);
                    }
                }
            }
        };
        // Each call starts its own thread, so this method returns immediately and the launch
        // result shows up only in the log or the messenger.
        Thread t = new Thread(runnable);
        t.start();
    }

    /**
     * Launches a tool via the Launcher.
     * 
     * @param config
     *            the full path to the configuration file of the tool that is to
     *            be launched.
     * @param nameOfTool
     *            the tool name.
     * @param props
     *            'propsOverrides'.
     */
    public void launchTool(final String config, final String nameOfTool, final Properties props) {
        // Same flow as startResource, except that the launcher's runApplication is used instead of
        // runResource.
        FmToolService.this.log(Level.FINE, " launchTool() with LDNs: " + props.getProperty("LDNs"));
        props.putAll(FmToolService.this.configuration.getSupersedingProperties());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    launcher.runApplication(config, configuration.getHostAndPortString(), props, launchable);
                } catch (LauncherException exep) {
                    log(Level.SEVERE, "Could not launch " + nameOfTool + "\n" + FmLogger.stackToString(exep));

                    if (null != messenger) {
                        messenger.setMessage("Could not start " + nameOfTool, exep, false);
                    }
                }
            }
        };
        Thread t = new Thread(runnable);
        t.start();
    }

    /**
     * @return PrintingService
     */
    @Override
    public PrintingService getPrintingService() {
        if (myPrintoutImpl == null) {
            myPrintoutImpl = new PrintoutImpl();
        }
        return myPrintoutImpl;
    }
}
