/*
 * Runs the main window of the element manager client: it builds the task menus, loads topology
 * view managers from a properties file, and shows the selected manager's tree and detail table.
 * Managers in "views" start on worker threads at startup; those in "lazyviews" first appear as
 * String placeholders in the view selector and are built only when chosen. Each model shown is
 * cached in viewHash with its tree, table and listeners, and is mapped in modelToController to a
 * DummyManagerController used for hyperlinks. Connection callbacks either show warnings or tear
 * everything down and rerun init2 against a new ORB. A background thread copies the node's UTC
 * time into a label every minute, and external applications are launched and cached by class name.
 */
package se.elnolia.cello.support.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.omg.CORBA.ORB;

import se.elnolia.cello.emas.eq.applications.SettingsApplication;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.ApplicationManager;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.gui.guilib.infra.ErrorReporter;
import se.elnolia.cello.support.gui.guilib.infra.GuilibConfigParams;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;
import se.elnolia.cello.support.gui.guilib.infra.Printout;
import se.elnolia.cello.support.gui.guilib.table.SortedTableModel;
import se.elnolia.cello.support.logging.LogManager;
import se.elnolia.cello.support.mgr.OEGoToAction;
import se.elnolia.cello.support.mgr.RestoreConfirm;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Transaction;
import se.elnolia.security.corba.ORBInit;

/**
 * Controller of the main window: view managers, topology views and connection supervision.
 */
public class MainWindowController extends AbstractApplicationController implements ActionListener, ConnectionSupervisorInterface,
        CSFacade.OverflowSubscriber, EmasLauncherInterface {
    /**
     * The window's widgets, taken from getView in init; cleanupForClosing sets it to null as its
     * last step, so nothing may use it after closing.
     */
    private MainWindowView view;

    private MenuController menuController;

    private MenuTree menuTree;

    private MenuModel menuModel;

    private ConnectionSupervisionController connectionSupervisionController;
    /**
     * Passed unchanged to the ConnectionSupervisionController constructor as its polling period
     * each time initCommunication builds one.
     */
    private static final int CONNECTION_POLLING_PERIOD = 5;

    private SettingsAction settingsAction = new SettingsAction();
    private SearchAction searchAction = new SearchAction();
    private PrintAction printAction = new PrintAction();
    private PageLayoutAction pageLayoutAction = new PageLayoutAction();
    private Printout printout = null;
    /**
     * Self reference set in init; SettingsAction, SearchAction and ReservedByAction reach the
     * controller through it, and cleanupForClosing clears it.
     */
    private MainWindowController mc;
    /**
     * Static and public; init overwrites it from the PROPSDEBUG system property, so the initial
     * value only holds until the first init.
     */
    public static boolean PROPS_DEBUG = true;

    /**
     * Every manager started in this session, in start order; restartManager takes a manager's
     * position here before removing it, and cleanupAndRestart and cleanupForClosing dispose every
     * entry.
     */
    private Vector abstractViewManagers = new Vector();

    /**
     * True after a mouse press in the detail table, false after a tree click or any tree selection
     * change; other code reads it through getSelectElementFromTable to learn where a selection
     * came from.
     */
    private boolean selectElementFromTable = false;

    /**
     * Detached and reattached around every programmatic change of the selector so that adding,
     * removing or selecting items does not fire selectView or start a lazy manager a second time.
     */
    SelectorStateChangeListener selectorStateChangeListener;

    private ViewLocaleChangeListener viewLocaleChangeListener;

    /**
     * Set in init unless CORBA is skipped; waitForCorbaServices joins it once and then nulls it so
     * later waits return at once.
     */
    private Thread corbaInitThread = null;

    /**
     * Worker threads started by startManagers(); waitForManagerInitialization joins them all and
     * then nulls the list, and restartManagers replaces it with a fresh one.
     */
    private Vector viewManagerList = new Vector();

    /**
     * One LazyManagerView per name in the "lazyviews" property, filled by addLazyManagerItems and
     * searched by name when a placeholder is chosen.
     */
    private Vector lazyViewManagerDataList = null;

    /**
     * Untranslated names of lazy managers whose placeholder is still in the selector; an entry is
     * removed the moment its manager is started, which keeps each one from starting twice.
     */
    private Vector NotIntializedManagerList = new Vector();

    /**
     * Becomes true once selectAndDisplayManager has shown a manager and is reset to false by
     * restartManagers.
     */
    Boolean defaultViewManagerDisplayed = new Boolean(false);

    /**
     * True only while swingUtilsInCleanupAndRestart is showing the connection restored message; a
     * cleanupAndRestart running in that window hides the message dialog before continuing.
     */
    private boolean restartManagersInitiated = false;

    /**
     * Static flag set once a version mismatch has been reported on the event thread; while it is
     * true, calls from other threads no longer post another check.
     */
    private static boolean isNewVersion = false;

    /**
     * Maps each TopologyModel to its DummyManagerController; entries are added in addView and
     * removed when the model is disposed, and the map is wrapped synchronized.
     */
    private Map modelToController = Collections.synchronizedMap(new HashMap());

    /**
     * Maps an untranslated view name to its started manager so restartManager can find and replace
     * it.
     */
    private Map myAbstractManager = new HashMap();

    /**
     * Thread that polls the node time; connection warnings and errors stop it, and a restored
     * connection replaces it with a new instance.
     */
    private myNodeTimeThread myNodeTime = null;

    /**
     * Maps an application class name to its launchable instance, created on first use so each
     * class is instantiated once and then reused.
     */
    private Hashtable externalApps = null; // (EmasLaunchableInterface)

    /**
     * Progress thread started by startLazyManager when a progress monitor is asked for;
     * cleanupAndRestart marks it finished when globalpmMonitor is set.
     */
    private ProgressThread prgBar = null;

    /**
     * The pmMonitor flag passed to the most recent startLazyManager call.
     */
    private boolean globalpmMonitor = false;

    /**
     * True when the system property ARTH is "true"; it skips the CORBA init thread, the title
     * prefix and the node time thread.
     */
    private boolean noCorbaForRBS = false;

    private ActionListener refreshListener;

    /**
     * Set at the start of connectionRestored and cleared at the end of
     * swingUtilsInCleanupAndRestart; while set, init2 does not open the restore confirmation
     * wizard itself.
     */
    private boolean weAreInTheReconnectionCase = false;

    /**
     * Maps a TopologyModel to a five-slot array holding its tree, tree selection listener, tree
     * mouse listener, detail table and table mouse listener, so switching back to a view reuses
     * them.
     */
    private Hashtable viewHash = new Hashtable();

    /**
     * Slot numbers in the per-view arrays of viewHash; selectView writes the slots and cleanupView
     * and cleanupViews read them back to detach the listeners.
     */
    private final static int TREE_PLACE = 0;
    private final static int TREE_SELECTIONLISTENER_PLACE = 1;
    private final static int TREE_MOUSELISTENER_PLACE = 2;
    private final static int TABLE_PLACE = 3;
    private final static int TABLE_MOUSELISTENER_PLACE = 4;

    private EmasLaunchableInterface oeApplication = null;

    /**
     * Sets the oeApplication.
     * 
     * @param oeApplication
     *            The oeApplication to set
     */
    public void setOeApplication(EmasLaunchableInterface oeApplication) {
        this.oeApplication = oeApplication;
    }

    /**
     * Returns the oeApplication.
     * 
     * @return EmasLaunchableInterface
     */
    public EmasLaunchableInterface getOeApplication() {
        return oeApplication;
    }

    /**
     * Class name of the application to launch once the window is up; it is read from
     * EMT_APPL_TO_RUN and compared against known class names during reconnection.
     */
    private String emtApplToRun = null;

    /**
     * Initializes the controller, the menus and the view managers.
     */
    protected void init() {
        // When ARTH is not set, getProperty returns null and equals throws; the empty catch leaves
        // noCorbaForRBS false in that case.
        try {
            if (System.getProperty("ARTH").equals("true"))
                noCorbaForRBS = true;
        } catch (Exception e) {

        }

        mc = this;

        // Pushing the queue routes every later AWT event of the application through
        // WaitCursorEventQueue; 750 is the value it is built with.
        WaitCursorEventQueue waitQueue = new WaitCursorEventQueue(750);
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(waitQueue);

        // Add this controller reference, is needed in EmasLauncherHelper to be able to start
        // applications
        // Store a reference to this MainWindowController instance in the EmasGuilibMediator.
        // Otherwise it will be GCed since it is not accessible by any other object.
        EmasGuilibMediator.getReference().addMainWindowReference(this);

        // CORBA setup runs in parallel with menu building; code that needs it calls
        // waitForCorbaServices, which joins this thread first.
        if (!noCorbaForRBS) {
            corbaInitThread = new CorbaInitThread(this);
            corbaInitThread.start();
        }

        if (System.getProperty("PROPSDEBUG", "false").equals("true")) {
            PROPS_DEBUG = true;
        } else {
            PROPS_DEBUG = false;
        }

        view = (MainWindowView) getView();

        // load menu info
        Log.trace("Reading the dynamic menu");
        // The menu model is built first because both the controller and the tree are built on it;
        // a failure is only logged.
        try {
            menuModel = new MenuModel();
            menuController = new MenuController(menuModel);
            menuTree = new MenuTree(menuModel, this);
        } catch (Exception e) {
            Log.logError("error creating menu bar", e);
        }

        menuController.start();

        // The JMenu array from the menu tree becomes the window's menu bar content;
        // cleanupForClosing later walks this same array to close open menus.
        view.menu = menuTree.getMenu();

        // bind actionListeners
        view.settingsMenuItem.addActionListener(settingsAction);
        view.searchMenuItem.addActionListener(searchAction);
        view.printMenuItem.addActionListener(printAction);
        view.pageLayoutMenuItem.addActionListener(pageLayoutAction);

        // Kept in a field so cleanupForClosing can remove exactly this listener from the refresh
        // button.
        refreshListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshTable();
            }
        };
        view.refreshButton.addActionListener(refreshListener);

        // WHEN_IN_FOCUSED_WINDOW makes F5 refresh whenever the main window has focus, not only
        // when the button itself has focus.
        view.refreshButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                refreshTable();
            }
        }, "", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // The rest of startup lives in init2 because restartManagers calls it again after a
        // reconnection, while the steps above must run once.
        init2();
    }

    /**
     * Order matters: lazy placeholders go into the selector before the eager managers start, the
     * selector listener is attached only after them, and CORBA is awaited before the title and
     * node time thread, which talk to the node.
     */
    private void init2() {

        // Placeholders are inserted while the selector listener is not yet attached, so adding
        // them selects nothing.
        addLazyManagerItems();

        // Set own ErrorReporter.
        ErrorReporter.setReporter(new EmasSecondErrorReporterImpl());

        // Add this controller reference, is needed in EmasLauncherHelper to be able to start
        // applications
        // Store a reference to this MainWindowController instance in the EmasGuilibMediator.
        // Otherwise it will be GCed since it is not accessible by any other object.
        if (EmasGuilibMediator.getReference().getMainWindowReference() == null)
            EmasGuilibMediator.getReference().addMainWindowReference(this);

        // connect a listener to the selector
        selectorStateChangeListener = new SelectorStateChangeListener();
        // On a rerun through restartManagers this is a new listener object, because
        // restartManagers has dropped the previous one.
        view.selector.addItemListener(selectorStateChangeListener);
        // start the managers
        Log.trace("Loading view managersfrom the properties file");
        // This overload returns right after starting one worker per view; the wait below blocks
        // only on CORBA, not on these workers.
        startManagers();

        waitForCorbaServices();

        viewLocaleChangeListener = new ViewLocaleChangeListener();
        addLocaleChangeListener(viewLocaleChangeListener);

        // Set title
        TitleUpdateService tus = TitleUpdateService.getInstance();
        // The default title prefix is only set when CORBA is in use.
        if (!noCorbaForRBS)
            tus.setDefaultPrefix();
        getApplication().setTitle("MAINWINDOW_TITLE", null);

        // The thread is created and started here, and also after a restart because restartManagers
        // reruns this method.
        if (!noCorbaForRBS) {
            MOProxy managedElement = new MOProxy("ManagedElement=1,ManagedElementData=1");
            myNodeTime = new myNodeTimeThread(this, managedElement);
            myNodeTime.start();
        }

        // During a reconnection swingUtilsInCleanupAndRestart decides itself whether to open the
        // wizard, so it is skipped here.
        if (!weAreInTheReconnectionCase)
            RestoreConfirm.restoreConfirmSlideWizard();

        initEMT();
    }

    private void initEMT() {
        // The value already held is restored after reading EMT_APPL_TO_RUN, so once an application
        // is set, later reruns of init2 keep it even if the property changes.
        String where_emtApplToRun = emtApplToRun;
        emtApplToRun = System.getProperty("EMT_APPL_TO_RUN");
        if (where_emtApplToRun != null)
            emtApplToRun = where_emtApplToRun;

        if (emtApplToRun == null)
            return;

        // The launch is posted to the event queue so it runs after the current initialisation call
        // has returned.
        final Runnable startEmtTool = new Runnable() {
            public void run() {

                Object[][] parameters = getProps();
                try {
                    String isWizard = EmasSystemProperties.getProperty("wizard launched");
                    if (isWizard != null && isWizard.equalsIgnoreCase("true")) {
                        // "wizard launched" equal to "true" in any case passes false as the last
                        // argument; any other value or no value passes true.
                        startApplication(emtApplToRun, parameters, false);
                    } else {
                        startApplication(emtApplToRun, parameters, true);
                    }
                } catch (Exception e) {
                    // Launch failures are only printed, so the main window stays up even if the
                    // application cannot start.
                    e.printStackTrace();
                }

            }
        };
        SwingUtilities.invokeLater(startEmtTool);
    }

    /**
     * Collects the launch parameters for the EMT application. The LDNLIST property takes
     * precedence over the LDNs property.
     */
    private Object[][] getProps() {
        // LDNLIST wins when set; otherwise the value of LDNs is used but is still passed under the
        // key LDNLIST. Example: LDNLIST unset and LDNs "A,B" gives the pair {"LDNLIST", "A,B"}.
        String ldnlist = EmasSystemProperties.getProperty("LDNLIST", null);

        String tag;
        if (ldnlist == null)
            tag = "LDNs";
        else
            tag = "LDNLIST";

        Object[][] params = {
                { "LDNLIST", EmasSystemProperties.getProperty(tag, null) },
                { "ACTION", EmasSystemProperties.getProperty("ACTION", null) },
                { "CV_NAME", EmasSystemProperties.getProperty("CV_NAME", null) } };

        return params;
    }

    /**
     * debuggingOn is fixed to "true", so the startup service is built on a freshly initialised ORB
     * and the applet based constructor is not reached. After the service starts, initCommunication
     * restarts connection supervision; cleanupAndRestart relies on this pair to rebuild the
     * session after a reconnection.
     */
    protected void initStartupService() throws IOException {
        String debuggingOn = "true";
        EmasStartupService startupService;
        if (debuggingOn.equals("false")) {
            startupService = new DefaultEmasStartupService(getApplet(), getApplication().getORB());
        } else {

            // The ORB singleton class is forced to the JacORB one unless it is already set to it,
            // and the choice is logged either way.
            String singletonProp = EmasSystemProperties.getProperty("org.omg.CORBA.ORBSingletonClass");
            if (singletonProp != null && singletonProp.equals("org.jacorb.orb.ORBSingleton")) {
                Log.logNotify("AnyHandler.SingletonClass: " + singletonProp);
            } else {
                // Press ahead with new property value
                EmasSystemProperties.setProperty("org.omg.CORBA.ORBSingletonClass",
                        "org.jacorb.orb.ORBSingleton");
                Log.logNotify("Set SingletonClass to: org.jacorb.orb.ORBSingleton");
            }

            Properties properties = ORBInit.getOrbProperties();

            // The ORB gets no command line arguments; all its settings come from
            // ORBInit.getOrbProperties.
            ORB testORB = org.omg.CORBA.ORB.init(new String[0], properties);

            startupService = new DefaultEmasStartupService(testORB);
        }

        startupService.start();
        initCommunication();
    }

    /**
     * Replaces any running supervisor with a new one polling the config service, then subscribes
     * this controller for overflow callbacks. Supervision is skipped when CONNECTIONSUPERVISION is
     * set to anything but TRUE in any case; any exception is swallowed and also skips the
     * subscription.
     */
    private void initCommunication() {

        Log.trace("Starting connection-supervisor");
        org.omg.CORBA.Object configService = EmasFramework.getCelloConfigService();

        try {
            // Start connection supervision --

            if (EmasSystemProperties.getProperty("CONNECTIONSUPERVISION", "TRUE")
                    .equalsIgnoreCase("TRUE")) {

                Log.trace("connectionSupervisionController restart starts");
                // A still running supervisor is told to quit first so two of them never poll at
                // the same time.
                if (connectionSupervisionController != null
                        && connectionSupervisionController.isAlive()) {
                    connectionSupervisionController.quit();
                }

                connectionSupervisionController = new ConnectionSupervisionController(
                        configService, this, CONNECTION_POLLING_PERIOD);
                connectionSupervisionController.start();

                Log.trace("Starting overflow supervisor");

            }
            CSFacade.getInstance().subscribeOverflow(this);
        } catch (Exception e) {
            // ignore...
            System.out.println("connectionSupervisionController failed to start");
            Log.trace("connectionSupervisionController failed to start");
        }
    }

    /**
     * 
     * @return true if the element manager version is the same as the current running version
     */

    public boolean checkEmasVersion() {

        ApplicationManager applicationManager = getApplicationManager();
        try {
            if (!applicationManager.hasNESameVersion()) {
                throw new IOException("Wrong Element Manager version");
            }
            return true;
        } catch (IOException e) {
            // On the event thread the mismatch is recorded and reported, unless "application
            // launched" is true. From another thread the check is posted once to the event thread;
            // the current call still returns false at once.
            if (SwingUtilities.isEventDispatchThread()) {
                isNewVersion = true;
                if (EmasSystemProperties.getProperty("application launched", "false")
                        .equalsIgnoreCase("false")) {
                    reportException(e, "CONNECTION_WRONG_VERSION_MESSAGE", null);
                }
            } else if (!isNewVersion) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        checkEmasVersion();
                    }
                });

            }
            return false;
        }
    }

    /**
     * Ensure that we don't disconnect an ongoing restore operation
     * 
     * @return true if the restore wizard is the EMT application to run
     */
    private boolean restoreWizIsRunning() {
        if (emtApplToRun != null
                && "se.elnolia.cello.emas.sm.applications.RestoreWizardApplication"
                        .equals(emtApplToRun)) {
            System.out.println("MainWindowController::restoreWizIsRunning returning true");
            return true;
        } else {
            System.out.println("MainWindowController::restoreWizIsRunning returning false");
            return false;
        }
    }

    /**
     * With reconnect false only the status and the time thread are refreshed. With reconnect true
     * there are three outcomes: a version mismatch without the restore wizard stops supervision; a
     * startup application means the session is renewed and only selected applications are
     * restarted; otherwise everything is rebuilt through cleanupAndRestart. False is returned only
     * when a rebuild or the whole call throws.
     */
    public boolean connectionRestored(boolean reconnect) {
        try {
            // Set first so that init2, rerun during cleanupAndRestart, leaves the restore wizard
            // to swingUtilsInCleanupAndRestart.
            weAreInTheReconnectionCase = true;
            Log.trace("MainWindowController - connectionRestored() ");
            if (reconnect) {
                System.out
                        .println("MainWindowController::connectionRestored reconnect == true");

                if (!checkEmasVersion() && !restoreWizIsRunning()) {

                    // The error status stays visible and supervision stops, yet the method reports
                    // true.
                    if (connectionSupervisionController != null) {
                        getApplication().setStatus("ERROR_MESSAGE_CONNECTION", null);
                        connectionSupervisionController.quit();
                    }
                    System.out
                            .println("MainWindowController::connectionRestored. Different version of EM and no RestoreWizardApplication running. Returning.");

                    return true;

                }

                // A session started for one tool does not rebuild all managers; it only renews the
                // CSFacade session and handles the restore wizard and alarm list cases.
                if (emtApplToRun != null) {

                    System.out
                            .println("MainWindowController::connectionRestored emtApplToRun = "
                                    + emtApplToRun);

                    Log.logNotify("Connection restored. Restarting session object");
                    CSFacade.getInstance().initSession();
                    System.out
                            .println("MainWindowController::connectionRestored. After initSession. EMT_APPLICATION_LAUNCHED is: "
                                    + EmasSystemProperties.getProperty("application launched"));

                    if (EmasSystemProperties.getProperty("application launched", "false")
                            .equalsIgnoreCase("false")) {
                        System.out
                                .println("MainWindowController::connectionRestored. Not EMT_APPLICATION_LAUNCHED");

                        if ("se.elnolia.cello.emas.sm.applications.RestoreWizardApplication"
                                .equals(emtApplToRun)) {

                            System.out
                                    .println("Call RestoreConfirm to check if the CV needs to be restored");

                            // Every application whose controller class differs from this one is
                            // stopped, which leaves the main window's own application running.
                            AbstractApplication app = getApplication();

                            java.util.Enumeration allApps = getApplications().elements();
                            String ClsName = app.getApplicationControllerClassName();
                            while (allApps.hasMoreElements()) {
                                AbstractApplication tmpApp = (AbstractApplication) allApps
                                        .nextElement();
                                if (!ClsName.equals(tmpApp.getApplicationControllerClassName())) {
                                    tmpApp.stopApplicationNoCheck();
                                }
                            }
                            app.setStatus(null);

                            // The restore wizard check is repeated on the new session before
                            // anything else is started.
                            RestoreConfirm.restoreConfirmSlideWizard();
                        } else {
                            System.out
                                    .println("MainWindowController::connectionRestored. It was not RestoreWizardApplication");
                        }
                    } else {
                        System.out
                                .println("MainWindowController::connectionRestored. EMT_APPLICATION_LAUNCHED was true");
                    }
                    // Example: emtApplToRun is the AlarmApplication and "application launched" is
                    // unset; the session is renewed, the wizard branch is skipped, then the views
                    // are rebuilt, other applications stopped and the alarm list started again.
                    if ("se.elnolia.cello.emas.fm.am.AlarmApplication".equals(emtApplToRun)) {
                        try {
                            System.out
                                    .println("MainWindowController::connectionRestored se.elnolia.cello.emas.fm.am.AlarmApplication");
                            // A failed rebuild returns false at once, so the alarm list is not
                            // restarted on a broken session.
                            cleanupAndRestart();
                        } catch (Exception e) {

                            System.out.println("cleanupAndRestart failed = " + e);
                            return false;
                        }
                        AbstractApplication app = getApplication();

                        java.util.Enumeration allApps = getApplications().elements();
                        String ClsName = app.getApplicationControllerClassName();
                        while (allApps.hasMoreElements()) {
                            AbstractApplication tmpApp = (AbstractApplication) allApps
                                    .nextElement();
                            if (!ClsName.equals(tmpApp.getApplicationControllerClassName())) {
                                tmpApp.stopApplicationNoCheck();
                            }
                        }
                        app.setStatus(null);
                        startAlarmList();
                    }
                    return true;
                } else {

                    try {
                        cleanupAndRestart();
                    } catch (Exception e) {

                        Log.trace("cleanupAndRestart failed = " + e);
                        return false;
                    }
                    Log.trace("cleanupAndRestart succed");

                    // Asks the VM to collect the disposed models and views of the old session.
                    System.gc();
                    return true;
                }
            }

            else {
                System.out
                        .println("MainWindowController::connectionRestored reconnect == false");

                // The connection came back without a restart; the warning status is cleared and a
                // new time thread is started, because connectionWarning and connectionError stop
                // the old one and a finished Thread cannot be started again.
                getApplication().setStatus(null);
                myNodeTime.closeTimeThread();
                myNodeTime = new myNodeTimeThread(this, new MOProxy("ManagedElement=1,ManagedElementData=1"));
                myNodeTime.start();
                return true;
            }
        } catch (Exception e) {
            System.out.println("Error during reconnecting the node.");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the start on the event thread, reposting itself when called from elsewhere; the
     * controller comes from the mediator, which holds this instance after init.
     */
    private void startAlarmList() {
        if (SwingUtilities.isEventDispatchThread()) {
            MainWindowController mainWindowController = EmasGuilibMediator.getReference()
                    .getMainWindowReference();
            mainWindowController.startApplication("se.elnolia.cello.emas.fm.am.AlarmApplication",
                    (Object[][]) null, true);

        } else {
            Runnable alarmListRerun = new Runnable() {
                public void run() {
                    startAlarmList();
                }
            };
            SwingUtilities.invokeLater(alarmListRerun);
        }
    }

    /**
     * On the event thread: stops the other applications, removes the named manager with its view,
     * hyperlink registration, list entry and selector item, disposes its model, then loads it
     * again from the properties file. An unknown name only stops the applications. Calls from
     * other threads are reposted to the event thread.
     */
    public void restartManager(final String aManager) {
        if (SwingUtilities.isEventDispatchThread()) {
            AbstractApplication app = getApplication();

            java.util.Enumeration allApps = getApplications().elements();
            String ClsName = app.getApplicationControllerClassName();
            while (allApps.hasMoreElements()) {
                AbstractApplication tmpApp = (AbstractApplication) allApps.nextElement();
                if (!ClsName.equals(tmpApp.getApplicationControllerClassName())) {
                    tmpApp.stopApplicationNoCheck();
                }
            }
            app.setStatus(null);
            AbstractViewManager viewManager = (AbstractViewManager) (myAbstractManager.remove(aManager));
            if (viewManager != null) {
                TopologyModel tm = viewManager.getTopologyModel();

                // The cached tree and table are cleaned while the model is still in viewHash,
                // because cleanupView looks them up by this model.
                cleanupView(tm);

                DummyManagerController managerController = (DummyManagerController) modelToController
                        .get(tm);

                LDNIndexService.getInstance().unregister(managerController);

                modelToController.remove(tm);

                int indexOfManager = abstractViewManagers.indexOf(viewManager);
                abstractViewManagers.remove(viewManager);

                // The selector item is removed with the listener detached so the change of
                // selection does not display another view in the middle of the cleanup.
                view.selector.removeItemListener(selectorStateChangeListener);
                view.selector.removeItem(tm);
                view.selector.addItemListener(selectorStateChangeListener);

                tm.dispose();
                tm = null;
                viewManager = null;

                // The manager is found again by name in both "views" and "lazyviews" and is
                // appended, selected and shown.
                startManagers(aManager, indexOfManager);
            }
        } else {

            Runnable runCleanup = new Runnable() {
                public void run() {
                    restartManager(aManager);
                }
            };
            SwingUtilities.invokeLater(runCleanup);
        }

    }

    /**
     * Tears down the whole session and builds a new one: other applications stop, cached views
     * lose their listeners, each model is unregistered and disposed, the selector, LDN windows and
     * external applications are closed, and the CORBA side is cleaned. Then initStartupService
     * opens a new ORB and supervision, and the GUI part continues on the event thread.
     * Synchronized so two reconnections cannot interleave their teardown.
     */
    public synchronized void cleanupAndRestart() throws IOException {

        Log.logNotify("cleanupAndRestart is running!!!!!! ");
        AbstractApplication app = getApplication();
        java.util.Enumeration allApps = getApplications().elements();
        String ClsName = app.getApplicationControllerClassName();
        Log.logNotify("--------------------This application class name = " + ClsName);
        while (allApps.hasMoreElements()) {
            AbstractApplication tmpApp = (AbstractApplication) allApps.nextElement();
            Log.logNotify("--------------------Other application class name = "
                    + tmpApp.getApplicationControllerClassName());
            if (!ClsName.equals(tmpApp.getApplicationControllerClassName())) {
                tmpApp.stopApplicationNoCheck();
            }
        }
        app.setStatus(null);

        // Views are cleaned before the models are disposed, while their trees and tables are still
        // reachable through viewHash.
        cleanupViews();
        java.util.Enumeration allManagers = abstractViewManagers.elements();
        while (allManagers.hasMoreElements()) {
            AbstractViewManager viewManager = (AbstractViewManager) allManagers.nextElement();
            TopologyModel tm = viewManager.getTopologyModel();

            DummyManagerController managerController = (DummyManagerController) modelToController
                    .get(tm);

            LDNIndexService.getInstance().unregister(managerController);
            Log.logNotify("unregistered hyperlinks");

            modelToController.remove(tm);
            Log.logNotify("disposing model");

            // A failing dispose is printed and skipped so the remaining models are still disposed.
            try {
                tm.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.trace("After dispose");
            tm = null;
            viewManager = null;
        }
        abstractViewManagers.clear();
        myAbstractManager.clear();

        view.selector.removeAllItems();

        ShowLDNAction.closeAllLDNWindows();

        shutdownAllExternalApplications();

        // Ends the progress monitor left by the last lazy start that asked for one.
        if (globalpmMonitor)
            prgBar.setFinished(true);

        Log.logNotify("Managers disposed");

        modelToController.clear();
        // Subscriptions and proxies of the old connection are dropped before the new ORB is
        // created.
        CSFacade.dropAllSubscriptions();
        MOProxy.cleanup();
        CSFacade.cleanup();
        EmasFramework.cleanup();

        System.gc();
        Log.logNotify("initStartup!");

        // Creates the new ORB and startup service and, through initCommunication, a new connection
        // supervisor.
        initStartupService();

        // If an earlier restart is still showing its connection restored message, that dialog is
        // hidden before this round continues.
        if (restartManagersInitiated) {
            JDialog okDialog = getMessageDialog();
            if (okDialog != null) {
                okDialog.hide();
            }
        }

        swingUtilsInCleanupAndRestart();
    }

    /**
     * GUI half of cleanupAndRestart, always run on the event thread: it resets the title prefix,
     * rebuilds all managers through init2, tells the user unless a tool application was launched,
     * may open the restore wizard, and clears the reconnection state.
     */
    private void swingUtilsInCleanupAndRestart() {
        if (SwingUtilities.isEventDispatchThread()) {

            TitleUpdateService tus = TitleUpdateService.getInstance();
            tus.setDefaultPrefix();

            // Reruns init2, which adds placeholders, starts the manager workers and a new time
            // thread.
            restartManagers();
            restartManagersInitiated = true;

            // A one-element array with a null element is passed as the message arguments.
            Object[] exceptionMessage = new Object[1];
            if (EmasSystemProperties.getProperty("application launched", "false")
                    .equalsIgnoreCase("false")) {
                showMessageDialog("CONNECTION_RESTORED_MESSAGE", null,
                        "INFORMATION_MESSAGE_BOX_TITLE", exceptionMessage,
                        JOptionPane.INFORMATION_MESSAGE, null);
            }

            restartManagersInitiated = false;

            // The wizard is opened only for a full client session and never when the alarm list is
            // the startup application.
            if (EmasSystemProperties.getProperty("application launched", "false")
                    .equalsIgnoreCase("false")
                    && !"se.elnolia.cello.emas.fm.am.AlarmApplication".equals(emtApplToRun))

                RestoreConfirm.restoreConfirmSlideWizard();

            weAreInTheReconnectionCase = false;

            if (!myNodeTime.isAlive())
                myNodeTime.start();
            // Clears any warning left in the status bar and closes progress monitors left from the
            // lost connection.
            setStatusNull();
            EmasProgressMonitor.closeAllOpenProgressMonitors();
        } else {
            Runnable runCleanup = new Runnable() {
                public void run() {
                    swingUtilsInCleanupAndRestart();
                }
            };
            SwingUtilities.invokeLater(runCleanup);
        }
    }

    /**
     * Releases the cached tree and table of one model: the detail model is cleaned, the shown
     * table's sort column reset, all three listeners detached, the cache entry removed and both
     * panes emptied. Nothing happens if the model was never shown; any exception is logged and
     * ends the cleanup early.
     */
    private void cleanupView(TopologyModel tm) {
        Log.logNotify("will clean up one view");

        Object arr = viewHash.get(tm);
        if (null != arr) {
            try {
                DetailTable dt = (DetailTable) java.lang.reflect.Array.get(arr, TABLE_PLACE);

                DetailModel tempModel = (DetailModel) dt.getOriginalTableModel();
                if (tempModel != null)
                    tempModel.cleanup();

                // Uses the table currently shown, not the cached one, so the sorting reset applies
                // to whatever view is on screen.
                SortedTableModel temp2Model = (SortedTableModel) view.table.getModel();
                if (temp2Model != null)
                    temp2Model.resetClickedColumn();

                TopologyTree tree = (TopologyTree) java.lang.reflect.Array.get(arr, TREE_PLACE);
                tree
                        .removeTreeSelectionListener((TopologyTreeSelectionListener) java.lang.reflect.Array
                                .get(arr, TREE_SELECTIONLISTENER_PLACE));
                tree.removeMouseListener((TopologyTreeMouseListener) java.lang.reflect.Array.get(
                        arr, TREE_MOUSELISTENER_PLACE));

                dt.removeMouseListener((TableMouseListener) java.lang.reflect.Array.get(arr,
                        TABLE_MOUSELISTENER_PLACE));
                viewHash.remove(tm);
                view.leftScrollPane.getViewport().removeAll();
                view.rightScrollPane.getViewport().removeAll();
                view.invalidate();

                // view.table is nulled so ViewLocaleChangeListener returns early instead of
                // updating a removed table.
                view.table = null;
                view.revalidate();

            } catch (Exception exep) {
                Log.logError("Error while doing cleanupView" + exep);
            }
        }
    }

    /**
     * Same release as cleanupView but for every cached view, each in its own try so one failure
     * does not stop the others; the panes, cache and title service are then cleared once at the
     * end.
     */
    private void cleanupViews() {
        Log.logNotify("will clean up all views");

        java.util.Enumeration elems = viewHash.elements();
        while (elems.hasMoreElements()) {
            try {
                Object arr = elems.nextElement();
                DetailTable dt = (DetailTable) java.lang.reflect.Array.get(arr, TABLE_PLACE);

                DetailModel tempModel = (DetailModel) dt.getOriginalTableModel();
                if (tempModel != null)
                    tempModel.cleanup();

                // Reads the shown table inside the loop; because view.table is only nulled after
                // the loop, every iteration sees the same table.
                SortedTableModel temp2Model = (SortedTableModel) view.table.getModel();
                if (temp2Model != null)
                    temp2Model.resetClickedColumn();

                TopologyTree tree = (TopologyTree) java.lang.reflect.Array.get(arr, TREE_PLACE);
                tree
                        .removeTreeSelectionListener((TopologyTreeSelectionListener) java.lang.reflect.Array
                                .get(arr, TREE_SELECTIONLISTENER_PLACE));
                tree.removeMouseListener((TopologyTreeMouseListener) java.lang.reflect.Array
                        .get(arr, TREE_MOUSELISTENER_PLACE));

                dt.removeMouseListener((TableMouseListener) java.lang.reflect.Array.get(
                        arr, TABLE_MOUSELISTENER_PLACE));

            } catch (Exception exep) {
                Log.logError("Error while doing cleanupViews" + exep);
            }

        }

        view.leftScrollPane.getViewport().removeAll();
        view.rightScrollPane.getViewport().removeAll();
        view.invalidate();
        view.revalidate();
        view.table = null;
        viewHash.clear();

        TitleUpdateService tus = TitleUpdateService.getInstance();
        if (tus != null)
            tus.cleanup();
    }

    /**
     * Resets the per-session manager state to what init2 expects at first start, then reruns it.
     * The old selector listener is detached and dropped because init2 attaches a new one.
     */
    private void restartManagers() {
        Log.traceFlow();

        view.selector.removeItemListener(selectorStateChangeListener);
        selectorStateChangeListener = null;
        // Fresh lists so waitForManagerInitialization waits on the new workers and every lazy
        // manager counts as not started again.
        viewManagerList = new Vector();
        lazyViewManagerDataList = null;
        NotIntializedManagerList = new Vector();

        defaultViewManagerDisplayed = new Boolean(false);

        init2();

    }

    /**
     * Clears the status bar on the event thread, reposting itself when called from another thread.
     */
    private void setStatusNull() {
        if (SwingUtilities.isEventDispatchThread()) {
            getApplication().setStatus(null);
        } else {
            Runnable run = new Runnable() {
                public void run() {
                    setStatusNull();
                }
            };
            SwingUtilities.invokeLater(run);
        }
    }

    /**
     * Shows a connection warning in the status bar and stops the node time updates.
     */
    public void connectionWarning(final int timeout, final ConnectionStatus status) {
        // We want to get back to AWT-thread.
        if (SwingUtilities.isEventDispatchThread()) {
            Log.trace("MainWindowController - connectionWarning()");
            Object[] args = { new Integer(timeout), status.toString() };
            getApplication().setStatus("CONNECTION_WARNING_MESSAGE", args);
            myNodeTime.closeTimeThread();
        } else {
            Runnable runStatusUpdate = new Runnable() {
                public void run() {
                    connectionWarning(timeout, status);
                }
            };
            SwingUtilities.invokeLater(runStatusUpdate);
        }
    }

    /**
     * Shows a connection error dialog and stops the node time updates.
     */
    public void connectionError() {
        Log.trace("MainWindowController - connectionError() ");
        ErrorDialog errDia = ErrorDialog.create(getView(), getString("ERROR_MESSAGE_CONNECTION",
                null), null);
        errDia.show();
        Log.logNotify("connectionError() : stopping execution");
        myNodeTime.closeTimeThread();
    }

    /**
     * Called back through the overflow subscription made in initCommunication; after the dialog
     * the main application is stopped.
     */
    public void overflow() {
        Log.trace("MainWindowController - overflowError() ");
        ErrorDialog errDia = ErrorDialog.create(getView(), getString("ERROR_MESSAGE_OVERFLOW",
                null), null);
        errDia.show();
        getApplication().stopApplicationNoCheck();
    }

    // -------------------- end connection supervision stuff

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController#canStop()
     */
    protected boolean canStop() {
        Log.traceFlow();
        int result = showConfirmDialog("EXIT_MAINWINDOW_MSG", null, "EXIT_APPLICATION_TITLE", null,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
        return (result == JOptionPane.YES_OPTION);
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController#stop()
     */
    protected void stop() {
        cleanupForClosing();
        shutdownAllExternalApplications();
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        Log.traceFlow();
        JComponent button = (JComponent) e.getSource();
        String tag = button.getName();

        TaskMenuEntry task = menuController.getTaskEntry(tag);
        // start the corresponding task

        if (task.nonguilib) { // start of external Application
            String app_name = task.link;

            Log.trace("The following external application has been started : " + app_name);

            System.out.println("app_name = " + app_name);

            startExternalApplication(app_name, task);

        } else {

            if (requireToStartAllLazyManagers(e)) {
                startAllLazyManagers();
            }
            startApplication(e.getActionCommand(), (Object[][]) null);
        }
    }

    /**
     * Except for OeLaunch, the application class is loaded by name, instantiated once and cached,
     * and started on an ExternalApplicationStarter thread with host, system properties, ORB,
     * method id and parameters. Any failure is reported with EXTERNAL_EXCEPTION_MESSAGE.
     */
    private void startExternalApplication(String applicationName, TaskMenuEntry task) {

        // Get parameters needed to start the class and
        // make sure it is unique (starts only once)
        String method_id = task.method_id;
        String application_name = applicationName;

        if (!applicationName.equals("oe.client.OeLaunch")) {
            System.out.println("applicationName!=oe.client.OeLaunch");
            try {
                Object[] temp_parameter = null;
                // parameterClass either names a ParameterInterface class with a constructor taking
                // this controller, whose getParameters result is passed on, or, when no such class
                // exists, is passed itself as the only parameter.
                if (task.parameterClass != null) {
                    try {
                        Class managerClass = Class.forName(task.parameterClass);
                        // The class is also instantiated once with no arguments; only the instance
                        // built through the MainWindowController constructor supplies the
                        // parameters.
                        managerClass.newInstance();
                        Class[] classes = { MainWindowController.class };
                        Constructor constructor = managerClass.getConstructor(classes);
                        ParameterInterface parameters = (ParameterInterface) constructor.newInstance(this);

                        temp_parameter = parameters.getParameters();
                    } catch (ClassNotFoundException e) {
                        temp_parameter = new Object[1];
                        temp_parameter[0] = task.parameterClass;
                    }
                }
                final Object[] parameter = temp_parameter;

                Properties props = EmasSystemProperties.getProperties();
                String host = EmasSystemProperties.getProperty("host");
                ORB tmp_orb = getApplication().getORB();
                EmasLauncherInterface launcher = this;

                Class application_class = Class.forName(application_name);

                if (externalApps == null) {
                    externalApps = new Hashtable();
                }
                // An application already in the cache is reused, so its class is instantiated only
                // on first launch.
                EmasLaunchableInterface appl = (EmasLaunchableInterface) externalApps
                        .get(application_name);
                if (appl == null) {
                    appl = (EmasLaunchableInterface) application_class.newInstance();
                    externalApps.put(application_name, appl);
                }

                final EmasLaunchableInterface app = appl;

                /*
                 * Start the application
                 */
                Thread start_app = new ExternalApplicationStarter(this, app, host, props, launcher,
                        tmp_orb, method_id, parameter, application_name);

                start_app.start();
            } catch (Exception e) {

                // Problem when starting the external application, the message is stored in the
                // resource bundle
                reportException(e, "EXTERNAL_EXCEPTION_MESSAGE", null);

            }
        } else {
            // For OeLaunch, parameterClass is taken as a single LDN and passed as a one-element
            // parameter array.
            Object[] parameters = new Object[1];

            String[] ldnArr = new String[1];
            ldnArr[0] = task.parameterClass;

            parameters = new Object[ldnArr.length];
            System.arraycopy(ldnArr, 0, parameters, 0, ldnArr.length);

            startOE(method_id, null, null, null, parameters);

        }
    }

    /**
     * This method starts OeLaunch with the two first parameters needed to start OE and the
     * parameters to the LDNs to display
     * 
     * @param method_id_in
     *            methods to execute on the ldns
     * @param codebase
     *            should be null
     * @param pClass
     *            should be null
     * @param application
     *            should be null
     * @param parameter_in
     *            the ldns or the ldn & attributename
     */
    public void startOE(String method_id_in, String codebase, String pClass, String application,
            Object[] parameter_in) {

        String method_id = method_id_in;
        final Object[] parameter = parameter_in;
        try {
            String host = EmasSystemProperties.getProperty("host");
            if (externalApps == null) {
                externalApps = new Hashtable();
            }

            // hide the OE window
            EmasSystemProperties.setProperty("OE_VISIBLE", "FALSE");
            EmasSystemProperties.setProperty("EMAS_STARTS_OE", "TRUE");
            String configfile = EmasSystemProperties.getProperty("OE_CONFIG_FILE");

            LaunchExternalApplication start_app = new LaunchExternalApplication(host,
                    getApplicationManager(), this, method_id, parameter, configfile, this);
            start_app.start();

        } catch (Exception e) {

            reportException(e, "EXTERNAL_EXCEPTION_MESSAGE", null);
        }
    }

    public Hashtable getExternalApplications() {
        return externalApps;
    }

    /**
     * Drops the cached instance so the next launch of this class creates a new one.
     */
    public void removeExternalApplication(String application_name) {

        externalApps.remove(application_name);

    }

    private void shutdownAllExternalApplications() {
        ApplicationManager applicationManager = getApplicationManager();
        applicationManager.shoutDownAllExternaApplications();
    }

    /**
     * Reads the view managers file, named by a system property or the default resource, and starts
     * one ViewManagerStarter per name in its comma-separated "views" list. The workers, which get
     * the same four values startManager takes, are kept so waitForManagerInitialization can join
     * them. Without a "views" entry nothing is started.
     */
    private synchronized void startManagers() {
        Log.traceFlow();
        String viewManagersFileName = EmasSystemProperties
                .getProperty("emas.mainwindow.viewmanagers.filename",
                        "/se/elnolia/cello/support/gui/resources/Viewmanagers.properties");

        Log.logNotify("viewManagersFileName=" + viewManagersFileName);

        Properties properties = new PropertiesHelper(viewManagersFileName);
        ((EmasProperties) properties).extendProperties(viewManagersFileName);
        String extensions;
        extensions = properties.getProperty("extensions");
        ((EmasProperties) properties).setExtensions(extensions);
        String views = properties.getProperty("views");
        if (views == null)
            return;

        StringTokenizer st = new StringTokenizer(views, ",");
        while (st.hasMoreTokens()) {

            String viewName = st.nextToken();
            Log.measure("manager", true, "Loading " + viewName + "-Manager");
            String key = "view." + viewName;
            String className = properties.getProperty(key + ".class");
            String propertiesName = properties.getProperty(key + ".properties");
            // True when the view's properties file is listed in the "extensions" property, which
            // makes it load from the /resources folder.
            boolean isExtFile = isExtendedFile(extensions, propertiesName);

            Thread viewManagerWorker = new ViewManagerStarter(this, viewName, className,
                    propertiesName, isExtFile);
            viewManagerList.add(viewManagerWorker);
            viewManagerWorker.start();

            Log.measure("manager", false);

        }
    }

    /**
     * Maps an extension file name into /resources, dropping one leading directory or slash.
     * Examples: "m.properties" and "/m.properties" both give "/resources/m.properties",
     * "a/m.properties" gives "/resources/m.properties", while "ab/m.properties" keeps its folder
     * as "/resources/ab/m.properties".
     */
    private String concatExtPath(String file) {
        file = file.trim();
        String extFile = "/resources/" + file;
        int inx = file.indexOf("/");

        if (inx == 0 || inx == 1) {
            extFile = "/resources/" + file.substring(inx + 1);
        }
        return extFile;
    }

    /**
     * Starts, on the calling thread, either every manager listed in "views" and "lazyviews" (name
     * "all") or only the one with the given name. Each one is appended to the selector, selected
     * and displayed. The index argument is not read here.
     */
    private void startManagers(String managerToStart, int managerIndex) {
        Log.traceFlow();
        String viewManagersFileName = EmasSystemProperties
                .getProperty("emas.mainwindow.viewmanagers.filename",
                        "/se/elnolia/cello/support/gui/resources/Viewmanagers.properties");

        Log.logNotify("viewManagersFileName=" + viewManagersFileName);

        Properties properties = new PropertiesHelper(viewManagersFileName);
        ((EmasProperties) properties).extendProperties(viewManagersFileName);
        String extensions;
        extensions = properties.getProperty("extensions");
        ((EmasProperties) properties).setExtensions(extensions);
        String views = properties.getProperty("views");
        String lazyViews = properties.getProperty("lazyviews");
        StringBuffer mergedViews = new StringBuffer();
        if (views != null)
            mergedViews.append(views);
        if (lazyViews != null) {
            if (views != null)
                mergedViews.append(",");
            mergedViews.append(lazyViews);
        }

        String viewList = mergedViews.toString();
        StringTokenizer st = new StringTokenizer(viewList, ",");
        while (st.hasMoreTokens()) {

            String viewName = st.nextToken();
            // "all" matches every name, so lazy managers are built at once here instead of staying
            // placeholders.
            if (managerToStart.equals("all") || viewName.equals(managerToStart)) {

                Log.measure("manager", true, "Loading " + viewName + "-Manager");
                String key = "view." + viewName;
                String className = properties.getProperty(key + ".class");
                String propertiesName = properties.getProperty(key + ".properties");
                boolean isExtFile = isExtendedFile(extensions, propertiesName);

                Log.logNotify("propertyfile for " + viewName + " = " + propertiesName);

                try {
                    Class managerClass = Class.forName(className);
                    String packagePath = "";
                    Properties viewProperties;
                    // Internal files are read relative to the package path derived from their own
                    // path; extension files come from /resources and get an empty package path.
                    if (!isExtFile) {
                        packagePath = getPackagePathToManagerPropertiesHolder(propertiesName);
                        viewProperties = PropertiesHelper.getProperties(propertiesName, packagePath);
                    } else {
                        viewProperties = PropertiesHelper
                                .getProperties(concatExtPath(propertiesName));
                    }

                    Log.trace("propertyfile for view " + viewName + " loaded");
                    // Set another property to the externalized file
                    viewProperties.setProperty("viewprefix", key + ".");
                    AbstractViewManager abstractViewManager = null;

                    // A (Properties, String) constructor is preferred; any failure of it,
                    // including an exception thrown inside it, falls back to the (Properties)
                    // constructor.
                    try {
                        Constructor constructor = managerClass
                                .getConstructor(Properties.class, String.class);
                        abstractViewManager = (AbstractViewManager) constructor.newInstance(
                                viewProperties, packagePath);
                    } catch (Exception e) {
                        Constructor constructor = managerClass
                                .getConstructor(Properties.class);
                        abstractViewManager = (AbstractViewManager) constructor
                                .newInstance(viewProperties);
                    }

                    // The listener is off while the model is added and selected, so the view is
                    // shown once, by the explicit selectView call inside selectAndDisplayManager.
                    view.selector.removeItemListener(selectorStateChangeListener);
                    addView(abstractViewManager.getTopologyModel());
                    abstractViewManagers.add(abstractViewManager);
                    selectAndDisplayManager(abstractViewManager);

                    view.selector.addItemListener(selectorStateChangeListener);
                    myAbstractManager.put(viewName, abstractViewManager);

                } catch (ClassNotFoundException e) {
                    Log.logError("Error in properties file!\nUnable to load class for " + viewName
                            + "=" + className, e);
                    continue;
                } catch (NoSuchMethodException e) {
                    Log.logError("Error in properties file!\nUnable to get constructor for "
                            + viewName + "=" + className, e);
                    continue;
                } catch (SecurityException e) {
                    Log.logError("Error in properties file!\nUnable to get constructor for "
                            + viewName + "=" + className, e);
                    continue;
                } catch (InstantiationException e) {
                    Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                            + "=" + className, e);
                } catch (IllegalAccessException e) {
                    Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                            + "=" + className, e);
                } catch (IllegalArgumentException e) {
                    Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                            + "=" + className, e);
                } catch (InvocationTargetException e) {
                    Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                            + "=" + className, e);
                }
                Log.measure("manager", false);

            }
        }

    }

    /**
     * Translate a model file path to the package path of the parent directory to the
     * "Element Name" directory.
     * <p>
     * Model path: /<package path>/elements/resources/<model file> <br>
     * => returns: "<package path>"
     * 
     * @param path
     *            The model file path
     * @return The package path of the parent directory to "resources"
     */
    private synchronized String getPackagePathToManagerPropertiesHolder(String path) {
        int index = path.lastIndexOf("/elements/resources");
        if (index < 0) {
            index = path.lastIndexOf("/");
            if (index == 0)
                return "";
        }
        return path.substring(1, index).replace('/', '.');
    }

    /**
     * Adds a view built from a root element creator.
     */
    public void addView(String name, ViewElementCreator aRootCreator) {
        // Each overload only builds a TopologyModel from its arguments and hands it to
        // addView(TopologyModel).
        Log.traceFlow();
        addView(new TopologyModel(name, aRootCreator));
    }

    /**
     * Adds a view built from a root element creator and a caching policy.
     */
    public void addView(String name, ViewElementCreator aRootCreator, CachingPolicy policy) {
        Log.traceFlow();
        addView(new TopologyModel(name, aRootCreator, policy));
    }

    /**
     * Adds a view with the given root element.
     */
    public void addView(String name, AbstractViewElement root) {
        Log.traceFlow();
        addView(new TopologyModel(name, root));
    }

    /**
     * Adds the model at the end of the view selector.
     */
    public void addView(TopologyModel model) {
        // Waits for CORBA, localises the model, appends it to the selector and creates its
        // DummyManagerController. The IndexingServiceRegistrator is built only for its
        // construction and is not kept.
        waitForCorbaServices();
        Log.traceFlow();
        model.updateLocale(getApplication().getLocale());
        view.selector.addItem(model);

        DummyManagerController managerController = new DummyManagerController(this, model);

        modelToController.put(model, managerController);

        new IndexingServiceRegistrator(managerController, model, null);
    }

    /**
     * Adds the model at the given position of the view selector.
     */
    public void addView(TopologyModel model, int index) {
        // Same as addView(TopologyModel) but inserts at the given selector position, which lets a
        // started lazy manager take the place its placeholder had.
        waitForCorbaServices();
        Log.traceFlow();
        model.updateLocale(getApplication().getLocale());
        view.selector.insertItemAt(model, index);

        DummyManagerController managerController = new DummyManagerController(this, model);

        modelToController.put(model, managerController);

        new IndexingServiceRegistrator(managerController, model, null);
    }

    public void selectElement(AbstractViewElement elt) {
        // Changing the tree selection fires TopologyTreeSelectionListener, which updates the
        // detail table and the label.
        view.tree.setSelectionPath(elt.getPathToRoot());
    }

    public void makeVisible(AbstractViewElement elt) {
        view.tree.scrollPathToVisible(elt.getPathToRoot());
    }

    /**
     * Elements without a default action are ignored; the event carries the table as source and
     * "default" as command.
     */
    public void openElement(AbstractViewElement elt) {
        Action actionToPerform = elt.getDefaultAction();
        if (actionToPerform != null) {
            ActionEvent defaultActionEvent = new ActionEvent(view.table,
                    ActionEvent.ACTION_PERFORMED, "default");
            actionToPerform.actionPerformed(defaultActionEvent);
        }
    }

    public void changeView(String viewName) {
        Log.traceFlow();
        Log.trace("Change to view : " + viewName);
        TopologyModel foundView = findView(viewName);

        // The view is matched by its selector text; selecting it fires the selector listener and
        // so displays it. Unknown names and the current view are ignored.
        if (foundView != null && (foundView != getCurrentView())) {
            view.selector.setSelectedItem(foundView);
        }
    }

    public TopologyModel getCurrentView() {
        // The selected item is a TopologyModel once its manager has started; placeholders are
        // Strings.
        return (TopologyModel) view.selector.getSelectedItem();
    }

    public AbstractViewElement getSelectedElement() {
        TreePath path = view.tree.getSelectionPath();
        return (path == null ? null : (AbstractViewElement) path.getLastPathComponent());
    }

    public AbstractViewElement[] getSelectedElements() {
        TreePath[] paths = view.tree.getSelectionPaths();
        // Returns null, not an empty array, when nothing is selected.
        if (paths == null) {
            return null;
        }
        AbstractViewElement[] selectedElements = new AbstractViewElement[paths.length];
        for (int i = 0; i < paths.length; i++) {
            selectedElements[i] = (AbstractViewElement) paths[i].getLastPathComponent();
        }
        return selectedElements;
    }

    /**
     * Returns null for an empty selector; lazy placeholders are skipped, so only started models
     * are returned.
     */
    public TopologyModel[] getViews() {
        Log.traceFlow();
        if (view.selector.getItemCount() == 0) {
            return null;
        }

        Vector views = new Vector();
        for (int i = 0; i < view.selector.getItemCount(); i++) {
            Object item = view.selector.getItemAt(i);
            if (item instanceof TopologyModel)
                views.add((TopologyModel) item);
        }
        return (TopologyModel[]) views.toArray(new TopologyModel[0]);
    }

    /**
     * Synchronized and waits for CORBA first. A view shown before gets its cached tree and table
     * back and keeps its earlier selection; a new view gets a tree, a DetailModel in the
     * application's language bundle and three listeners, selects its first row, and is stored in
     * viewHash.
     */
    private synchronized void selectView(TopologyModel selectedView) {

        Log.traceFlow();
        waitForCorbaServices();
        Object aViewArr = viewHash.get(selectedView);
        if (null != aViewArr) {
            // Reuse the tree and table stored for this view
            view.leftScrollPane.getViewport().removeAll();
            view.rightScrollPane.getViewport().removeAll();
            view.invalidate();

            TopologyTree treInHash = (TopologyTree) java.lang.reflect.Array.get(aViewArr,
                    TREE_PLACE);
            view.leftScrollPane.getViewport().add(treInHash, null);
            treInHash.setBackground(Color.white);
            view.leftScrollPane.getViewport().setBackground(treInHash.getBackground());
            view.tree = treInHash;

            DetailTable dt = (DetailTable) java.lang.reflect.Array.get(aViewArr, TABLE_PLACE);

            view.rightScrollPane.getViewport().add(dt, null);

            view.table = dt;
            // The restored tree still holds the element that was selected when the view was left,
            // so the label and refresh button follow it.
            AbstractViewElement newElt = getSelectedElement();
            String detailText = newElt.getDetailText();
            if (detailText == null) {
                view.currentElementLabel.setText(" No information available");
            } else {
                view.currentElementLabel.setText(detailText);
            }

            ((MainWindowView) getView()).setRefreshButtonVisible(newElt.refreshButtonNeeded());

            view.table.requestFocus();
            view.revalidate();
        }

        else // new view is added
        {
            view.leftScrollPane.getViewport().removeAll();
            view.rightScrollPane.getViewport().removeAll();
            view.invalidate();

            view.tree = new TopologyTree();

            String currentBundleName = getApplication().getLanguageBundleName();

            DetailModel tablemodel = new DetailModel(selectedView,
                    GuilibResourceBundle.getBundle(currentBundleName, getClass().getClassLoader()));
            view.tree.setModel(selectedView);
            view.initializeTree();

            TopologyTreeSelectionListener treeSelListener = new TopologyTreeSelectionListener();
            TopologyTreeMouseListener treeMouseListener = new TopologyTreeMouseListener(this);
            TableMouseListener taMouseListener = new TableMouseListener(this);

            view.tree.addTreeSelectionListener(treeSelListener);
            view.tree.addMouseListener(treeMouseListener);

            // The table must exist before the first row is selected, because the selection
            // listener calls elementSelected, which reads view.table.
            view.initializeTable(tablemodel);
            view.table.addMouseListener(taMouseListener);
            view.tree.setSelectionRow(0);
            selectElementFromTable = false;

            view.tree.requestFocus();

            // Save the objects
            Object viewItems = Array.newInstance(new Object().getClass(), 5);
            Array.set(viewItems, TREE_PLACE, view.tree);
            Array.set(viewItems, TREE_SELECTIONLISTENER_PLACE,
                    treeSelListener);
            Array.set(viewItems, TREE_MOUSELISTENER_PLACE, treeMouseListener);
            Array.set(viewItems, TABLE_PLACE, view.table);
            Array.set(viewItems, TABLE_MOUSELISTENER_PLACE, taMouseListener);
            
            viewHash.put(selectedView, viewItems);
            
        }

    }

    /**
     * Resets the sorting, makes the element the detail model's parent element, and shows its
     * detail text or a fixed text when it has none; the refresh button is visible only when the
     * element needs it.
     */
    private void elementSelected(AbstractViewElement newElt) {
        Log.trace("elementSelected(" + newElt + ")");

        ((SortedTableModel) view.table.getModel()).resetClickedColumn();

        ((DetailModel) view.table.getOriginalTableModel()).setParentElement(newElt);

        String detailText = newElt.getDetailText();
        if (detailText == null) {
            view.currentElementLabel.setText(" No information available");
        } else {
            view.currentElementLabel.setText(detailText);
        }
        ((MainWindowView) getView()).setRefreshButtonVisible(newElt.refreshButtonNeeded());
    }

    /**
     * Builds the popup for an element: refresh first, then show-LDN and show-in-OE when the
     * element has a non-empty DN, then reserved-by when the element asks for it, then the
     * element's own actions. Example: DN "X", reserved-by shown and two own actions gives six
     * slots, own actions starting at slot 4.
     */
    private void showPopupMenu(AbstractViewElement elt, JComponent component, int x, int y) {
        Action[] actions = elt.getActions();
        Locale currentLocale = getApplication().getLocale();
        String currentBundleName = getCurrentView().getResourceBundleBasename();

        ResourceBundle currentBundle = null;

        // No view bundle is found when the current view has no bundle base name; then no item is
        // added below and the popup stays empty.
        if (currentBundleName != null) {
            if (currentLocale == null) {
                currentBundle = GuilibResourceBundle
                        .getBundle(currentBundleName, getClass().getClassLoader());
            } else {
                currentBundle = GuilibResourceBundle.getBundle(currentBundleName, currentLocale,
                        getClass().getClassLoader());
            }
        }

        String mainWindowLanguage = getApplication().getLanguageBundleName();

        final ResourceBundle mainWindowLanguageBundle = GuilibResourceBundle.getBundle(
                mainWindowLanguage, getClass().getClassLoader());
        final RefreshAction refreshAction = new RefreshAction("REFRESH_ACTION", elt);
        final ShowLDNAction ldnAction = new ShowLDNAction("SHOWLDN_ACTION", elt,
                mainWindowLanguageBundle);
        OEGoToAction oeGotoAction = new OEGoToAction(elt.getDN(), mainWindowLanguageBundle
                .getString("SHOW_IN_OE"));
        final ReservedByAction reservedByAction = new ReservedByAction("RESERVEDBY_ACTION", elt, mc);
        Action[] allActions; // all are added

        boolean emasEl = false;
        String dn = elt.getDN();
        // The DN must not be null; an empty DN leaves out the LDN and OE entries.
        if (!dn.equals("")) {

            emasEl = true;
            if (!elt.showReservedBy())
                allActions = new Action[actions.length + 3];
            else
                allActions = new Action[actions.length + 4];
        } else {
            if (!elt.showReservedBy())
                allActions = new Action[actions.length + 1];
            else
                allActions = new Action[actions.length + 2];

        }

        int index = 0;
        allActions[0] = refreshAction;
        if (emasEl) {
            System.out.println("emasEl =============");

            allActions[1] = ldnAction;
            allActions[2] = oeGotoAction;
            if (!elt.showReservedBy()) {
                index = 3;
            } else {
                allActions[3] = reservedByAction;
                index = 4; // starts at index 4
            }
        } else {
            if (!elt.showReservedBy()) {
                index = 1;
            } else {
                allActions[1] = reservedByAction;
                index = 2;
            }
        }

        // Copies the element's actions after the fixed entries; i - index runs over the element's
        // actions from 0.
        for (int i = index; (i - index) < actions.length; i++)
            allActions[i] = actions[i - index];

        // The lookup only feeds the assertion; the result is not used further.
        DummyManagerController managerController = (DummyManagerController) modelToController
                .get(elt.getModel());
        Log.assertion(managerController != null, "No managing controller found for view element");

        JMenu hyperlinks = null;

        if ((allActions != null) || (hyperlinks != null)) {
            EmasPopupMenu popupMenu = new EmasPopupMenu();

            for (int i = 0; i < allActions.length; i++) { // Translate popup menu

                JMenuItem newItem = new JMenuItem();

                newItem.setAction(allActions[i]);

                if (currentBundle != null) {

                    // The fixed entries are translated from the main window bundle and left out
                    // when the key is missing. Every other action, including the OE entry, is
                    // translated from the view bundle and kept with its own text when the key is
                    // missing.
                    if ((allActions[i] == ldnAction) || (allActions[i] == refreshAction)
                            || (allActions[i] == reservedByAction)) {
                        if (mainWindowLanguageBundle != null) {

                            try {
                                newItem
                                        .setText(mainWindowLanguageBundle.getString(newItem
                                                .getText()));
                                popupMenu.add(newItem);
                            } catch (Exception e) {
                            }

                        }
                    } else {
                        try {
                            newItem.setText(currentBundle.getString(newItem.getText()));
                            popupMenu.add(newItem);

                        } catch (Exception e) {
                            if (null != newItem && null != newItem.getText()) {
                                popupMenu.add(newItem);
                            }
                        }
                    }
                }
            }

            if (hyperlinks != null)
                popupMenu.add(hyperlinks);

            // The popup is shown once to learn its screen position and size, then shown again at
            // corrected coordinates.
            popupMenu.show(component, x, y);

            // Move the popup so that it stays inside the screen
            Point location;
            Dimension size;
            location = popupMenu.getLocationOnScreen();
            size = new Dimension();
            size = popupMenu.getSize(size);

            double popup_X = size.getWidth();
            double popup_Y = size.getHeight();

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            double screenSize_X = screenSize.getWidth();
            double screenSize_Y = screenSize.getHeight();
            // Example: screen height 1080, popup top at 900 and height 300 gives 1200, past the
            // bottom, so it opens 300 pixels higher; the right edge is handled the same way.
            if (popup_Y + location.y > screenSize_Y) {
                y = y - (int) popup_Y;
            }
            if (location.x + popup_X > screenSize_X) {
                x = x - (int) popup_X;
            }
            popupMenu.show(component, x, y);
        }
    }

    /**
     * Linear search by the item's text; the first match wins and null means no item matched.
     */
    private TopologyModel findView(String viewName) {
        Log.traceFlow();

        Object foundElt = null;
        for (int i = 0; foundElt == null && i < view.selector.getItemCount(); i++) {
            if (view.selector.getItemAt(i).toString().equals(viewName))
                foundElt = view.selector.getItemAt(i);
        }
        return (TopologyModel) foundElt;
    }

    /**
     * Refreshes the selected element and its children and reports the element's name in the status
     * bar; nothing happens without a selection.
     */
    private void refreshTable() {
        AbstractViewElement el = getSelectedElement();
        if (null != el) {
            el.refresh();
            el.refreshChildren();
            String[] arr = new String[1];
            arr[0] = el.getName();
            getApplication().setStatus("REFRESHED_MESSAGE", arr);
        }
    }

    /**
     * Final teardown: stops supervision, releases views, disposes managers, drops the selector,
     * menus and their listeners, stops the time thread, cleans CORBA and shuts down the ORB, then
     * config, transactions and logging. Fields are nulled along the way, so the controller cannot
     * be reused afterwards.
     */
    protected void cleanupForClosing() {
        ShowLDNAction.closeAllLDNWindows();

        if (connectionSupervisionController != null) {
            connectionSupervisionController.quit();
            connectionSupervisionController = null;
        }

        cleanupViews();

        java.util.Enumeration allManagers = abstractViewManagers.elements();
        while (allManagers.hasMoreElements()) {
            AbstractViewManager viewManager = (AbstractViewManager) allManagers.nextElement();
            TopologyModel tm = viewManager.getTopologyModel();

            DummyManagerController managerController = (DummyManagerController) modelToController
                    .get(tm);

            LDNIndexService.getInstance().unregister(managerController);
            Log.logNotify("unregistered hyperlinks");

            modelToController.remove(tm);
            Log.logNotify("disposing model");
            System.out
                    .println("------------Deleting TopologyModel and ElementManager  " + tm.getName()
                            + "-------- ");
            if (tm != null) {
                tm.dispose();
                tm = null;
            }
            viewManager = null;
        }
        abstractViewManagers.clear();
        myAbstractManager.clear();

        view.selector.removeItemListener(selectorStateChangeListener);
        view.selector.removeAllItems();
        view.selector = null;

        Log.logNotify("Managers disposed");

        modelToController.clear();
        modelToController = null;

        view.printMenuItem.removeActionListener(printAction);
        view.printMenuItem = null;
        view.pageLayoutMenuItem.removeActionListener(pageLayoutAction);
        view.pageLayoutMenuItem = null;
        view.settingsMenuItem.removeActionListener(settingsAction);
        view.settingsMenuItem = null;
        view.refreshButton.removeActionListener(refreshListener);
        settingsAction = null;
        printAction = null;
        pageLayoutAction = null;
        printout = null;

        // Open menus are closed before their items are removed.
        for (int i = 0; i < view.menu.length; i++) {
            closeDisplayedMenu(view.menu[i]);
            view.menu[i].removeAll();
        }

        view.menu = null;
        menuTree.destroy();
        menuTree = null;
        menuController.destroy();
        menuController = null;
        menuModel.destroy();
        menuModel = null;

        myNodeTime.closeTimeThread();

        CSFacade.dropAllSubscriptions();
        MOProxy.cleanup();
        CSFacade.getInstance().dispose();
        EmasFramework.cleanup();

        selectorStateChangeListener = null;

        view.tree = null;
        view = null;
        mc = null;

        // Shutdown the ORB in a proper way
        getApplication().getORB().shutdown(true);

        // Dispose the configuration parameters
        GuilibConfigParams.getInstance().dispose();
        Transaction.cleanup();

        // Shut down all logging
        LogManager.dispose();

        myNodeTime.closeTimeThread();

        System.gc();
    }

    public MainWindowView getMainWindowView() {
        return view;
    }

    /**
     * Builds one manager from its class and properties file and adds its model to the selector, at
     * the placeholder's saved position for a lazy manager or at the end otherwise. Unlike
     * startManagers it does not select the view. Every failure is logged and returns null.
     */
    final synchronized AbstractViewManager startManager(String viewName, String className,
            String propertiesName, boolean isExtFile) {
        Log.traceFlow();
        String key = "view." + viewName;
        AbstractViewManager abstractViewManager = null;
        try {
            Class managerClass = Class.forName(className);
            Properties viewProperties = null;
            String packagePath = "";
            if (!isExtFile) {
                packagePath = getPackagePathToManagerPropertiesHolder(propertiesName);
                viewProperties = PropertiesHelper.getProperties(propertiesName, packagePath);
            } else {
                viewProperties = PropertiesHelper.getProperties(concatExtPath(propertiesName));
            }

            Log.trace("propertyfile for view " + viewName + " loaded");
            viewProperties.setProperty("viewprefix", key + ".");
            viewProperties.getProperty("reservedByTypes");

            try {
                Constructor constructor = managerClass
                        .getConstructor(Properties.class, String.class);
                abstractViewManager = (AbstractViewManager) constructor.newInstance(
                        viewProperties, packagePath);
            } catch (Exception e) {
                Constructor constructor = managerClass
                        .getConstructor(Properties.class);
                abstractViewManager = (AbstractViewManager) constructor
                        .newInstance(viewProperties);
            }

            // Lazy managers keep their reserved position in the selector
            int index = getSelectorItemIndex(viewName);
            Log.trace("viewName: " + viewName + " at " + index);
            if (-1 == index) {
                addView(abstractViewManager.getTopologyModel());
            } else {
                addView(abstractViewManager.getTopologyModel(), index);
            }
            abstractViewManagers.add(abstractViewManager);
            myAbstractManager.put(viewName, abstractViewManager);

        } catch (ClassNotFoundException e) {
            Log.logError("Error in properties file!\nUnable to load class for " + viewName
                    + "=" + className, e);
        } catch (NoSuchMethodException e) {
            Log.logError("Error in properties file!\nUnable to get constructor for "
                    + viewName + "=" + className, e);
        } catch (SecurityException e) {
            Log.logError("Error in properties file!\nUnable to get constructor for "
                    + viewName + "=" + className, e);
        } catch (InstantiationException e) {
            Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                    + "=" + className, e);
        } catch (IllegalAccessException e) {
            Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                    + "=" + className, e);
        } catch (IllegalArgumentException e) {
            Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                    + "=" + className, e);
        } catch (InvocationTargetException e) {
            Log.logError("Error in properties file!\nUnable to instantiate " + viewName
                    + "=" + className, e);
        }
        Log.measure("manager", false);
        return abstractViewManager;
    }

    /**
     * Starts the lazy manager whose translated name was selected, optionally under a progress
     * monitor; the flag is stored for cleanupAndRestart. The 200 millisecond sleep runs on the
     * calling thread, and again on the event thread when the call is reposted.
     */
    final void startLazyManager(final String lazyViewName, final boolean pmMonitor) {
        globalpmMonitor = pmMonitor;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Log.trace("startLazyManager interrupted.");
        }

        LazyManagerView manager = null;
        String viewName = "No Mamager";
        // The loop stops at the entry whose raw name maps from the given name; if none matches it
        // ends on the last entry, so manager is only null when the list is empty.
        for (int i = 0; i < lazyViewManagerDataList.size(); i++) {
            manager = (LazyManagerView) lazyViewManagerDataList.get(i);
            viewName = manager.getViewName();
            String NonTranslatedName = manager.getNameToName(lazyViewName);
            if (NonTranslatedName != null && NonTranslatedName.equals(viewName))
                break;
        }
        if (null == manager)
            return;

        if (SwingUtilities.isEventDispatchThread()) {
            // A manager already started, for example by startAllLazyManagers, is not started
            // again.
            if (!NotIntializedManagerList.contains(viewName))
                return;
            NotIntializedManagerList.remove(viewName);

            if (pmMonitor) {
                prgBar = new ProgressThread(this, viewName + " manager", 1000);
                prgBar.start();
            }

            // The selector lock is also taken by addLazyManagerItems and startAllLazyManagers.
            synchronized (view.selector) {
                // Replace the placeholder item by the started manager's model
                view.selector.removeItemListener(selectorStateChangeListener);
                // The placeholder is removed by its String value before startManager inserts the
                // model at the saved position.
                view.selector.removeItem(lazyViewName);

                String className = manager.getClassName();
                boolean isExtFile = manager.isExtFile();
                String propertiesName = manager.getPropertiesName();
                AbstractViewManager mgr = startManager(viewName, className, propertiesName,
                        isExtFile);

                // With the listener detached, the new model is selected and then displayed
                // explicitly.
                view.selector.setSelectedItem(mgr.getTopologyModel());
                selectAndDisplayManager(mgr);
                view.selector.addItemListener(selectorStateChangeListener);
            }

            if (pmMonitor)
                prgBar.setFinished(true);
        } else {
            Runnable runStartLazyManager = new Runnable() {
                public void run() {
                    startLazyManager(lazyViewName, pmMonitor);
                }
            };
            SwingUtilities.invokeLater(runStartLazyManager);
        }
    }

    /**
     * Per-model controller registered with the LDN index service; its methods bring the main
     * window to front and move the tree and table to an element.
     */
    class DummyManagerController implements MappedController {
        MainWindowController mwc;

        TopologyModel model;

        private static final String POPUP_TITLE = "HYPERLINK_POPUP_TITLE";

        public DummyManagerController(MainWindowController mwc, TopologyModel model) {
            this.mwc = mwc;
            this.model = model;
        }

        /**
         * Brings the manager view to foreground.
         */
        public void exposeView() {
            // Brings the application to front and switches the selector to the view named like
            // this model.
            mwc.getApplication().bringToFront();
            mwc.changeView(model.getName());
        }

        /**
         * Selects a view element. Brings the manager view to foreground.
         * @param viewElement The view element to select;
         */
        public void selectElement(AbstractViewElement viewElement) {
            // An element with a parent is shown by selecting the parent in the tree, which fills
            // the table, and then selecting the element in the table; an element without a parent
            // is selected in the tree directly.
            exposeView();
            AbstractViewElement parent = viewElement.getParent();
            if (parent != null) {
                mwc.view.tree.setSelectionPath(parent.getPathToRoot());
                mwc.makeVisible(parent);
                mwc.view.table.requestFocus();
                mwc.view.table.selectTableElement(viewElement);
            } else {
                mwc.selectElement(viewElement);
                mwc.makeVisible(viewElement);
            }
        }

        /**
         * Creates an action representing a hyperlink.
         * @param key The hyperlink id.
         * @param viewElement The element to create hyperlink for.
         * @return the action.
         */
        public Action getHyperlinkAction(String key, Object viewElement) {
            // The action gets the element's hyperlink action name and icon.
            AbstractViewElement ve = (AbstractViewElement) viewElement;
            return new HyperlinkAction(this, ve.getHyperlinkActionName(), ve
                    .getIcon(), ve);
        }

        /**
         * Builds an hyperlink menu.
         * @param ve The view element to create menu from.
         * @return Returns the menu or null if no hyperlinks are to be shown.
         */
        public JMenu getHyperlinkMenu(AbstractViewElement ve) {
            // Collects the hyperlinks of all index keys by exact match into a set sorted by the
            // service's actionsByName comparator, which also merges entries that compare equal.
            // Returns null for an element without keys or without hyperlinks.
            LDNIndexService is = LDNIndexService.getInstance();
            String[] keys = ve.getIndexKeys();
            if (keys.length == 0) {
                return null;
            }

            TreeSet allHyperlinks = new TreeSet(LDNIndexService.actionsByName);
            for (int i = 0; i < keys.length; i++) {
                List keyHyperlinks = Arrays.asList(is.getHyperlinks(keys[i], ModelViewMap.MATCH_EQUALS, this, ve));
                allHyperlinks.addAll(keyHyperlinks);
            }

            if (allHyperlinks.size() > 0) {
                Action[] actions = (Action[]) allHyperlinks.toArray(new Action[allHyperlinks.size()]);
                return LDNIndexService.toJMenu(getString(POPUP_TITLE, null), actions);
            }

            return null;
        }

    }

    /**
     * Reacts only to SELECTED events: a String item is a not yet started lazy manager, any other
     * item is a started model.
     */
    class SelectorStateChangeListener implements ItemListener {
        final MainWindowController controller = MainWindowController.this;

        private SelectorStateChangeListener() {
            super();
        }

        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Log.measure("managersel", true, "Starting " + e.getItem() + "-Manager");

                Object item = e.getItem();
                if (item instanceof String) {
                    // A not yet started lazy manager
                    new ViewSelectionStarter(this, item).start();
                } else {
                    selectView((TopologyModel) item);
                }

                Log.measure("managersel", false);
            }
        }
    }

    /**
     * Waits for the startup manager workers so every model exists, then relocalises each started
     * model, the selector and the shown detail table; with no table shown it stops after the
     * selector.
     */
    private class ViewLocaleChangeListener implements LocaleChangeListener {
        public void updateLocale(Locale locale) {
            waitForManagerInitialization();
            Log.traceFlow();
            for (int i = 0; i < view.selector.getItemCount(); i++) {
                if (!(view.selector.getItemAt(i) instanceof String)) {

                    TopologyModel model = (TopologyModel) view.selector.getItemAt(i);
                    model.updateLocale(locale);
                }
            }
            view.selector.setLocale(locale);
            view.selector.updateUI();
            if (view.table == null)
                return;

            DetailModel myModel = (DetailModel) view.table.getOriginalTableModel();

            if (myModel == null) {
                Log.logError("Model is null!");
            } else {
                myModel.setLocale(locale);
            }
        }

        public void dispose() {
            // Do nothing
        }
    }

    /**
     * Popup triggers are checked on both press and release because Swing reports the trigger on
     * different events on different platforms.
     */
    private static class TableMouseListener extends MouseAdapter {
        private final MainWindowController controller;

        private TableMouseListener(MainWindowController controller) {
            this.controller = controller;
        }

        public void mousePressed(MouseEvent evt) {
            // Records that the selection now comes from the table, before any popup logic.
            controller.selectElementFromTable = true;

            if (evt.isPopupTrigger()) {
                showPopup(evt);
            }
        }

        public void mouseReleased(MouseEvent evt) {
            if (evt.isPopupTrigger()) {
                showPopup(evt);
            }
        }

        /**
         * The clicked row becomes the selection before the popup opens, so the actions apply to
         * the element under the mouse.
         */
        public void showPopup(MouseEvent evt) {
            Log.trace("Right mouse-button was clicked");
            AbstractViewElement clickedElt = controller.view.table.getViewElementAtPoint(evt.getPoint());
            if (clickedElt != null) {
                // Move the selection to the clicked element before showing the popup
                controller.view.table.requestFocus();
                controller.view.table.selectTableElement(clickedElt);
                controller.showPopupMenu(clickedElt, controller.view.table, evt.getX(), evt.getY());
            }
        }

        public void mouseClicked(MouseEvent evt) {
            // A double click opens a folder element by selecting it in the tree and runs a leaf
            // element's default action.
            if (evt.getClickCount() == 2) {
                AbstractViewElement clickedElt = controller.view.table.getViewElementAtPoint(evt.getPoint());
                if (clickedElt != null) {
                    if (clickedElt.childrenAreAllowed()) {
                        // Make the folder open in the tree
                        controller.view.tree.requestFocus();
                        controller.selectElement(clickedElt);

                        // Reset the status to default value
                        controller.setStatusNull();
                    } else {
                        controller.openElement(clickedElt);
                    }
                }
            }
        }
    }

    /**
     * An added path updates the detail table. A removed path, for example of a deleted element,
     * moves the selection to its nearest ancestor that is still attached, or to the root when the
     * path belongs to another tree model.
     */
    private class TopologyTreeSelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent e) {

            // Do not bother with the string if we are not going to write it
            if (Log.getLogLevel() >= Log.TRACE) {
                Log.trace("valueChanged(" + (e.isAddedPath() ? "select:" : "deselect:") + e.getPath()
                        + ", source=" + e.getSource() + ")");
            }
            AbstractViewElement changedItem = (AbstractViewElement) e.getPath().getLastPathComponent();
            if (e.isAddedPath()) {
                elementSelected(changedItem);
            } else { // Deleted path

                TreePath previousPath = e.getPath();

                int pathLength = previousPath.getPathCount();
                TreePath previousRoot = previousPath;

                // Climbs to the first element of the removed path. Example: [R, A, B] has count 3,
                // so two getParentPath calls give [R].
                while (pathLength != 1) {
                    previousRoot = previousRoot.getParentPath();
                    pathLength--;
                }

                TreePath rootPath = new TreePath(view.tree.getModel().getRoot());

                if (rootPath.equals(previousRoot)) {

                    AbstractViewElement existingParent = (AbstractViewElement) previousPath.getLastPathComponent();
                    // First, go up the tree until an existing parent is located
                    while (existingParent != (AbstractViewElement) view.tree.getModel().getRoot()
                            && existingParent.getParent() == null) {
                        previousPath = previousPath.getParentPath();
                        existingParent = (AbstractViewElement) previousPath.getLastPathComponent();
                    }

                    // Set selection to the existing parent
                    view.tree.setSelectionPath(previousPath);

                    elementSelected(existingParent);
                    view.tree.scrollPathToVisible(previousPath);

                } else {

                    AbstractViewElement existingParent = (AbstractViewElement) rootPath.getLastPathComponent();
                    view.tree.setSelectionPath(rootPath);

                    elementSelected(existingParent);
                    view.tree.scrollPathToVisible(rootPath);
                }
            }
            selectElementFromTable = false;
        }
    }

    /**
     * Keeps the tree's popup logic and clears the table flag on every click.
     */
    private static class TopologyTreeMouseListener extends MouseAdapter {
        private final MainWindowController controller;

        private TopologyTreeMouseListener(MainWindowController controller) {
            this.controller = controller;
        }

        public void mouseClicked(MouseEvent evt) {
            controller.selectElementFromTable = false;
        }

        public void mousePressed(MouseEvent evt) {
            if (evt.isPopupTrigger()) {
                showPopup(evt);
            }
        }

        public void mouseReleased(MouseEvent evt) {
            if (evt.isPopupTrigger()) {
                showPopup(evt);
            }
            // Every mouse release on the tree clears the status bar.
            controller.setStatusNull();
        }

        /**
         * The clicked node is selected first, which updates the table and label before the popup
         * opens.
         */
        public void showPopup(MouseEvent evt) {
            final TreePath treePath = controller.view.tree.getPathForLocation(evt.getX(), evt.getY());
            if (treePath != null) {
                Log.trace("Popup trigger detected on view element in tree");
                AbstractViewElement clickedElt = (AbstractViewElement) treePath.getLastPathComponent();
                if (clickedElt != null) {
                    controller.selectElement(clickedElt);
                    controller.showPopupMenu(clickedElt, controller.view.tree, evt.getX(), evt
                            .getY());
                }
            }
        }
    }

    /**
     * Polls the node's UTC time once a minute and posts it to the time label on the event thread.
     * A failed read or an interrupted sleep ends the loop. closeTimeThread only clears the flag,
     * so a sleeping thread may run up to a minute before it ends.
     */
    static class myNodeTimeThread extends Thread {
        boolean doContinue;

        SimpleDateFormat utc_formatter;

        TimeConverter timeConverter;

        TimeZone utc_TimeZone;

        final MainWindowController controller;

        public myNodeTimeThread(MainWindowController controller, MOProxy aMo) {
            this.controller = controller;
            doContinue = true;
            // Formatter and time zone are set up here; run reads the time through the
            // TimeConverter.
            utc_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeConverter = new TimeConverter();
            utc_TimeZone = TimeZone.getTimeZone("GMT+00:00");
            this.setName("myNodeTimeThread");
            utc_formatter.setTimeZone(utc_TimeZone);
        }

        public void closeTimeThread() {
            doContinue = false;
        }

        public void run() {
            this.setName("myNodeTimeThread");
            while (doContinue) {
                try {
                    // Keeps the first 16 characters of the node time string.
                    String dateString = timeConverter.get_current_node_UTC_time().substring(0, 16);
                    Runnable run = new NodeTimeUpdate(this, dateString);
                    SwingUtilities.invokeLater(run);

                } catch (Exception e) {
                    Log.trace("Could not retrive time from the node!");
                    doContinue = false;
                }
                // sleep 1 minute
                try {
                    Thread.sleep(60000);
                } catch (Exception e) {
                    doContinue = false;
                }
            }
        }

    }

    /**
     * 
     * Actions
     * 
     */

    private class SettingsAction implements ActionListener {
        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {

            SettingsApplication application = (SettingsApplication) mc.startApplication(
                    "se.elnolia.cello.emas.eq.applications.SettingsApplication", (Object[][]) null, true);

        }
    }

    /**
     * Opens the IndexServiceQueryApplication through startApplication.
     */
    private class SearchAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            IndexServiceQueryApplication application = (IndexServiceQueryApplication) mc
                    .startApplication(
                            "se.elnolia.cello.support.gui.IndexServiceQueryApplication", (Object[][]) null,
                            true);

        }
    }

    /**
     * The Printout is built once, from the table and label shown at that time, and reused; later
     * prints only update its title from the current label.
     */
    private class PrintAction implements ActionListener {

        private boolean printFromDetailsPane;

        public void actionPerformed(ActionEvent e) {

            if (printout == null) {
                // Pick up table as baseVC, printout will call tableModel to print all rows
                printout = new Printout(view.table, view.currentElementLabel.getText());

            }
            printout.setPrintDetailsPane(true);

            printout.setPrintDetailsPane(true);
            printout.setTitle(view.currentElementLabel.getText());
            printout.print();
            Log
                    .trace("###########in MAIN WINDOW CONTROLLER  it prints from here #################");

            getApplication().bringToFront();

        }
    }

    /**
     * Shares the Printout with PrintAction, creating it if no print has been made yet.
     */
    private class PageLayoutAction implements ActionListener {
        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {

            if (printout == null)
                // Pick up table as baseVC, printout will call tableModel to
                // print all rows
                printout = new Printout(view.table, view.currentElementLabel
                        .getText());

            printout.pageLayout();

            getApplication().bringToFront();

        }
    }

    /**
     * Sends the current log settings to a launched application as "true"/"false" strings plus the
     * level, through genMethod "updateLoggingSettings". Example: file on, stdout off, level 3
     * sends {"true", "false", 3}.
     */
    public void updateExternalApplicationsLogging(EmasLaunchableInterface anLanchable) {
        String logToFile = "false";
        String logToStdOut = "false";
        int logLevel = Log.getLogLevel();

        if (Log.getLogToFile())
            logToFile = "true";
        else
            logToFile = "false";

        if (Log.getLogToStdOut())
            logToStdOut = "true";
        else
            logToStdOut = "false";

        Object[] args = { logToFile, logToStdOut, new Integer(logLevel) };
        String methodName = "updateLoggingSettings";
        anLanchable.genMethod(methodName, args);
        Log.logNotify("Successfully changed logging settings in MainWindowController.");
    }

    public ConnectionSupervisionController getConnectionSupervisionController() {
        return connectionSupervisionController;
    }

    public boolean getSelectElementFromTable() {
        return selectElementFromTable;
    }

    /**
     * Data of one lazy manager plus two lookup tables: nameToName maps raw and translated names to
     * each other, and nameToIndex maps both to the placeholder's selector position.
     */
    private class LazyManagerView {
        private String viewName;
        private String className;
        private String propertiesName;
        private boolean isExtFile;
        private Hashtable nameToName = new Hashtable();
        private int selectorItemIdex = -1;
        private HashMap nameToIndex = new HashMap();

        /**
         * Holds the data of a lazily started manager and maps its name to the translated name
         * and back.
         * 
         * @param viewName
         *            The unmapped name
         * @param className
         *            The class name
         * @param propertiesName
         *            The property file name
         * @param extFile
         *            true if the property file is an extension file
         */

        public LazyManagerView(String viewName, String className, String propertiesName,
                boolean extFile) {
            this.viewName = viewName;
            this.className = className;
            this.propertiesName = propertiesName;
            isExtFile = extFile;

            String key = "view." + viewName;
            String translatedViewName;
            // update properties info
            Properties properties;

            // Extension files are read from /resources through concatExtPath, others from their
            // given path.
            if (extFile) {
                properties = new PropertiesHelper(concatExtPath(propertiesName));
            } else {
                properties = new PropertiesHelper(propertiesName);
            }

            // Tag and language bundle are looked up under "view.<name>." first and then as plain
            // keys. A missing tag makes ResourceBundle.getString throw NullPointerException, and
            // the application string for the raw name is used instead.
            try {
                String myTag = properties.getProperty(key + ".tag");
                if (myTag == null)
                    myTag = properties.getProperty("tag");
                String myBundleKey = properties.getProperty(key + ".languageBundle");
                if (myBundleKey == null)
                    myBundleKey = properties.getProperty("languageBundle");
                ResourceBundle myBundle = GuilibResourceBundle.getBundle(myBundleKey,
                        MainWindowController.class.getClassLoader());

                translatedViewName = myBundle.getString(myTag);
            } catch (NullPointerException e) {
                translatedViewName = getString(viewName, null);
            }

            // Store and find the viewName save case
            nameToName.put(viewName, translatedViewName);
            nameToName.put(translatedViewName, viewName);

        }

        public String getViewName() {
            return viewName;
        }

        public String getClassName() {
            return className;
        }

        public String getPropertiesName() {
            return propertiesName;
        }

        public String getNameToName(String name) {
            return (String) nameToName.get(name);
        }

        public boolean isExtFile() {
            return isExtFile;
        }

        /**
         * The index is stored under both names so lookups work with the raw or the translated
         * name.
         */
        public void setSelectorItemIndex(int itemIndex) {
            selectorItemIdex = itemIndex;
            Integer theValue = new Integer(selectorItemIdex);
            nameToIndex.put(getViewName(), theValue);
            nameToIndex.put(getNameToName(getViewName()), theValue);

        }

        public int getSelectorItemIndex() {
            return selectorItemIdex;
        }

        /**
         * Gets the selectoItemIndex matching this name
         * 
         * @param name
         *            The managers name, translated or not
         * @return The position, -1 if not found
         */
        public int getSelectorItemIndexFromName(String name) {
            Integer result = null;
            result = (Integer) nameToIndex.get(name);
            if (result == null) {
                return -1;
            }
            return result.intValue();
        }
    }

    /**
     * Runs on the event thread and changes the time label only when the text differs; a null
     * report is ignored.
     */
    static class NodeTimeUpdate implements Runnable {
        private final myNodeTimeThread myNTT;

        private final String lastreport;

        public NodeTimeUpdate(myNodeTimeThread myNTT, String lastreport) {
            this.myNTT = myNTT;
            this.lastreport = lastreport;
        }

        public void run() {
            String oldString = myNTT.controller.view.currentTimeLabel.getText();
            if (lastreport != null && !oldString.equals(lastreport))
                myNTT.controller.view.currentTimeLabel.setText(lastreport);
        }
    }

    /**
     * Adds one translated String placeholder per lazy manager at the current end of the selector,
     * with the listener detached, records each position and marks the manager as not started.
     * Example: an empty selector and two lazy views give positions 0 and 1.
     */
    private void addLazyManagerItems() {
        // Read data concerning lazy managers from resource file

        lazyViewManagerDataList = readLazyManagerData();
        synchronized (view.selector) {
            // Add item to selector one by one using the same index as for startup time loaded
            // managers

            // Avoid ItemListener to kick in
            view.selector.removeItemListener(selectorStateChangeListener);

            int selectorItemIndex = 0;
            for (int i = 0; lazyViewManagerDataList != null && i < lazyViewManagerDataList.size(); i++) {
                LazyManagerView mgr = (LazyManagerView) lazyViewManagerDataList.get(i);
                String viewName = mgr.getViewName();
                String translatedViewName = mgr.getNameToName(viewName);
                selectorItemIndex = view.selector.getItemCount();
                Log.trace("selectorItemIndex: " + selectorItemIndex + "Name: " + translatedViewName); 
                view.selector.insertItemAt(translatedViewName, selectorItemIndex);

                // Save position in view selector for each lazy loaded views.

                mgr.setSelectorItemIndex(selectorItemIndex);

                NotIntializedManagerList.add(viewName);
            }

            // Get view selection back to normal
            view.selector.addItemListener(selectorStateChangeListener);
        }
    }

    /**
     * Closes a menu that is showing by hiding its items from last to first, closing nested
     * submenus first, and then its popup.
     */
    private void closeDisplayedMenu(JMenu menu) {
        JPopupMenu myPopupMenu = menu.getPopupMenu();
        if (myPopupMenu.isVisible()) {
            javax.swing.MenuElement[] myMenuElements = myPopupMenu.getSubElements();
            for (int i = myMenuElements.length; i > 0; i--) {
                if (myMenuElements[i - 1].getComponent() instanceof JMenu)
                    closeDisplayedMenu((JMenu) myMenuElements[i - 1]);
                myMenuElements[i - 1].getComponent().setVisible(false);
            }
            menu.setPopupMenuVisible(false);
        }
    }

    /**
     * Joins the CORBA init thread once; nulling it afterwards lets every later call return at
     * once. An interruption ends the wait early and still drops the thread.
     */
    private synchronized void waitForCorbaServices() {
        if (corbaInitThread == null)
            return;
        try {
            corbaInitThread.join();
        } catch (InterruptedException e) {
        }

        // No need to wait any longer, corba services has been set up...
        corbaInitThread = null;
    }

    /**
     * Joins every manager worker started by startManagers(), then drops the list so later calls
     * return at once.
     */
    private void waitForManagerInitialization() {
        if (viewManagerList == null)
            return;

        for (int i = 0; (viewManagerList != null && i < viewManagerList.size()); i++) {
            try {
                ((Thread) viewManagerList.get(i)).join();
            } catch (InterruptedException e) {
            }
        }
        // No need to wait any longer, manager initialization has completed...
        viewManagerList = null;
    }

    /**
     * Selects the model and displays it explicitly, because callers detach the selector listener
     * first and the selection alone would not show it.
     */
    final void selectAndDisplayManager(AbstractViewManager mgr) {
        view.selector.setSelectedItem(mgr.getTopologyModel());

        selectView(mgr.getTopologyModel());
        defaultViewManagerDisplayed = new Boolean(true);
    }

    /**
     * Starts the lazy managers that have not been started yet and keeps the currently displayed
     * view selected.
     */
    private void startAllLazyManagers() {

        if ((NotIntializedManagerList == null) || (NotIntializedManagerList.size() == 0))
            return;
        // current displayed view shall be displayed after all lazy managers are started
        TopologyModel myCurrentView = getCurrentView();
        // start all lazy managers
        synchronized (view.selector) {
            view.selector.removeItemListener(selectorStateChangeListener);

            for (int i = 0; lazyViewManagerDataList != null && i < lazyViewManagerDataList.size(); i++) {
                LazyManagerView mgr = (LazyManagerView) lazyViewManagerDataList.get(i);
                String viewName = mgr.getViewName();
                String translatedViewName = mgr.getNameToName(viewName);
                if (NotIntializedManagerList.contains(viewName))
                    startLazyManager(translatedViewName, false);
            }

            view.selector.addItemListener(selectorStateChangeListener);
        }
        view.selector.setSelectedItem(myCurrentView);
    }

    /**
     * checks if a FetchAllTopologyManagersApplication wants to be started.
     * 
     * @param e
     *            the menu action event
     * @return true if you want to start, else return false
     */
    private boolean requireToStartAllLazyManagers(ActionEvent e) {
        boolean result = false;
        String cmd = e.getActionCommand();
        if (cmd.equals("se.elnolia.cello.support.gui.FetchAllTopologyManagersApplication"))
            result = true;
        return result;
    }

    /**
     * Reads the comma-separated "lazyviews" list and builds a LazyManagerView for each name, which
     * also reads that view's properties to translate its name. Returns an empty list, never null,
     * when there are no lazy views.
     */
    private Vector readLazyManagerData() {
        Vector managerList = new Vector();
        Log.traceFlow();
        String viewManagersFileName = EmasSystemProperties.getProperty("emas.mainwindow.viewmanagers.filename",
                "/se/elnolia/cello/support/gui/resources/Viewmanagers.properties");  
        Log.logNotify("viewManagersFileName=" + viewManagersFileName);

        Properties properties = new PropertiesHelper(viewManagersFileName);
        //extendProperties
        ((EmasProperties)properties).extendProperties(viewManagersFileName);

        String extensions;
        extensions = properties.getProperty("extensions");
        ((EmasProperties)properties).setExtensions(extensions);

        // property value
        String lazyviews = properties.getProperty("lazyviews");
        if (lazyviews == null)
            return managerList;

        StringTokenizer st = new StringTokenizer(lazyviews, ",");
        while (st.hasMoreTokens()) {
            String viewName = st.nextToken();
            Log.measure("manager", true, "Loading " + viewName + "-Manager");
            String key = "view." + viewName;
            String className = properties.getProperty(key + ".class");
            String propertiesName = properties.getProperty(key + ".properties");
            boolean extFile = isExtendedFile(extensions, propertiesName);

            managerList.add(new LazyManagerView(viewName, className, propertiesName, extFile));
        }
        return managerList;
    }

    /**
     * Deliberately empty: nothing runs once the window is visible.
     */
    protected void afterVisible() {
    }

    /**
     * 
     * @param viewName
     *            The viewname to look for, can be both translated or not.
     * @return The index for sorting the item, will be -1 if not a lazy item
     */

    private int getSelectorItemIndex(String viewName) {
        // Loop find name and return index.
        int selectorItemIndex = -1;
        boolean found = false;
        LazyManagerView mgr = null;
        for (int i = 0; lazyViewManagerDataList != null && i < lazyViewManagerDataList.size(); i++) {
            mgr = (LazyManagerView) lazyViewManagerDataList.get(i);

            String name = mgr.getViewName();
            String translatedViewName = mgr.getNameToName(viewName);

            if (name.equals(viewName) || name.equals(translatedViewName)) {
                found = true;
                break;
            }

        }
        if (!found)
            return -1; // not a lazy one
        selectorItemIndex = mgr.getSelectorItemIndexFromName(viewName);
        return selectorItemIndex;
    }

    /**
     * Checks if the properties file is listed in the comma separated extensions.
     * 
     * @param extensions
     *            the comma separated list of extension files
     * @param propertiesFileName
     *            the name of the file to check
     */
    private boolean isExtendedFile(String extensions, String propertiesFileName) {
        ArrayList extensionFilesArray = null;
        boolean extFile = false;
        if (extensions != null && !extensions.equals("")) {
            StringTokenizer stok = new StringTokenizer(extensions, ",");
            extensionFilesArray = new ArrayList();

            while (stok.hasMoreTokens()) {
                String str = stok.nextToken();
                extensionFilesArray.add(str);
            }
        }

        if (extensionFilesArray != null && extensionFilesArray.size() > 0) {
            for (int i = 0; i < extensionFilesArray.size(); i++) {
                if (propertiesFileName.equals((String) extensionFilesArray.get(i)))
                    extFile = true;
            }
        }
        return extFile;
    }

    /**
     * Shows a progress monitor that steps every 10 milliseconds and starts over when it reaches
     * the step count, until setFinished(true) closes it. Example: 1000 steps last about ten
     * seconds per cycle.
     */
    private static class ProgressThread extends Thread {
        private boolean finished;

        private String message;

        private int totalSteps;
        private final MainWindowController controller;

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public ProgressThread(MainWindowController controller, String message, int steps) {
            this.controller = controller;
            this.finished = false;
            this.message = "Ss7 Manager";
            this.totalSteps = 1000;
            this.message = message;
            this.totalSteps = steps;
            this.finished = false;
        }

        public void run() {
            EmasProgressMonitor pm = new EmasProgressMonitor(null, "Initializing..", message,
                    "Please wait...", 0, totalSteps);
            int progressCount = 0;
            while (!finished) {
                try {
                    // At the last step the monitor is closed and a new one opened from zero, so
                    // the bar keeps cycling.
                    if (progressCount == totalSteps) {
                        pm.close();
                        pm = null;
                        pm = new EmasProgressMonitor(null, "Initializing..", message, "Please wait",
                                0, totalSteps);
                        progressCount = 0;
                    }
                    pm.setProgress(progressCount++);
                    sleep(10);
                } catch (InterruptedException e) {

                }

            } // while

            pm.close();

        }

    }

}
