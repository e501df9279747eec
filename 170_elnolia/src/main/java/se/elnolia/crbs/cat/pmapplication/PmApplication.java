/*
 * Acts as the hub of the PM application. init builds the portal link, signal proxy, thread
 * switcher, scanner factory, state listener, session handler, controller and instant counter
 * handler, and passes itself as the callback to the scanner factory, state listener, session
 * handler, controller and instant counter handler. Session handler, scanner and instant counter
 * events are forwarded to the controller. Controller requests go out to the session handler, the
 * proxy, the counter registration, or to timers and a thread created here. init or test_init must
 * run before any callback, because every forwarder reads the fields they set. After setup, only
 * the timer and thread fields change.
 */
package se.elnolia.crbs.cat.pmapplication;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pms.generic.DataConsumer;
import se.elnolia.cello.pms.generic.PmStateListener;
import se.elnolia.cello.pms.generic.PmsPortal;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.crbs.cat.pmcommon.PmBase;
import se.elnolia.crbs.cat.pmcommon.PmClassCounter;
import se.elnolia.crbs.cat.pminstantcounters.PmInstantCountersHandler;
import se.elnolia.crbs.cat.pmpms.PmMeasuredData;
import se.elnolia.crbs.cat.pmpms.PmMeasuredDataI;
import se.elnolia.crbs.cat.pmpms.PmMeasuredInstantData;
import se.elnolia.crbs.cat.pmpms.PmScanner;
import se.elnolia.crbs.cat.pmpms.PmScannerFactory;
import se.elnolia.crbs.cat.pmpms.PmScannerI;
import se.elnolia.crbs.cat.pmproxy.PmProxy;
import se.elnolia.crbs.cat.pmproxy.PmProxyI;
import se.elnolia.crbs.cat.pmproxy.PmSessionHandler;
import se.elnolia.crbs.cat.pmproxy.signals.PmSignals;

/**
 * The PmApplication class is a MOPlet that wires together the PM components
 * (proxy, session handler, scanners, state listener and application
 * controller) and forwards events between them.
 */
public class PmApplication extends PmBase implements Mopplet,
        PmStateListenerImpl.Callback, PmSessionHandler.Callback,
        PmApplicationController.Callback, PmScanner.Callback,
        PmInstantCountersHandler.Callback {
    /**
     * Obtained from PmsPortalImpl.getPortal in init; the state listener is added to it as the last
     * setup step.
     */
    private PmsPortal m_pmsPortal = null;
    /**
     * Signal proxy shared by the thread switcher and the session handler;
     * applicationController_listenToSignals starts it.
     */
    private PmProxyI m_pmProxy = null;
    /**
     * Wraps the proxy and is handed to the scanner factory, session handler, instant counter
     * handler and every PmTimer created here.
     */
    private PmThreadSwitcherI m_threadSwitcher = null;
    private PmScannerFactory m_scannerFactory = null;
    /**
     * After init this field and m_counterRegistration refer to the same PmStateListenerImpl, used
     * once as the portal listener and once as the registration target; test_init can set them to
     * different objects.
     */
    private PmStateListener m_pmStateListener = null;
    private PmCounterRegistrationI m_counterRegistration = null;
    private PmSessionHandler m_sessionHandler = null;
    private PmApplicationController m_applicationController = null;

    /** Thread in which pm-mainThread runs */
    private Thread m_mainThread = null;

    /**
     * Handler responsible for instant counter requests.
     */
    private PmInstantCountersHandler m_instantCountersHandler = null;

    /**
     * Non-null only while a job timer is pending; PmJobRunnable and
     * applicationController_cancelJobTimer set it back to null, and a start request is refused
     * while it is set.
     */
    private PmTimer m_jobTimer = null;
    /**
     * Created once in init and reused for every job timer.
     */
    private Runnable m_jobRunnable = null;

    /**
     * Same pattern as the job timer, but only PmStartupDeadlineRunnable clears it, when the
     * deadline fires.
     */
    private PmTimer m_startupDeadlineTimer = null;
    private Runnable m_startupDeadlineRunnable = null;

    /**
     * This is the constructor of the PM Application class.
     */
    public PmApplication() {
        // Only logs; every component stays null until init or test_init runs.
        general("PmApplication created");
    }

    /**
     * This method creates the application's components and starts the
     * controller.
     */
    @Override
    public void init() {
        enter("init");
        general("Starting rbsPmApplicationLm");

        this.m_pmsPortal = PmsPortalImpl.getPortal();
        this.m_pmProxy = new PmProxy();
        // The thread switcher must exist before the scanner factory, session handler and instant
        // counter handler, because each takes it in its constructor.
        this.m_threadSwitcher = new PmThreadSwitcher(this.m_pmProxy);
        this.m_scannerFactory = new PmScannerFactory(this.m_threadSwitcher,
                this);
        // One object fills both the listener and the registration roles, so counters registered
        // later via applicationController_registerCounters use the same portal and scanner factory
        // as the listener.
        final PmStateListenerImpl stateListener = new PmStateListenerImpl(this,
                this.m_pmsPortal, this.m_scannerFactory);
        this.m_pmStateListener = stateListener;
        this.m_counterRegistration = stateListener;
        this.m_sessionHandler = new PmSessionHandler(this.m_pmProxy, this,
                this.m_threadSwitcher);
        this.m_applicationController = new PmApplicationController(this);
        this.m_instantCountersHandler = new PmInstantCountersHandler(
                this.m_threadSwitcher, this);

        // The runnables are built here, but timers are only created when the controller asks for
        // them.
        this.m_jobRunnable = new PmJobRunnable();
        this.m_startupDeadlineRunnable = new PmStartupDeadlineRunnable();

        // Start the application
        this.m_applicationController.init();

        // expose Pm service
        this.m_instantCountersHandler.publishService();

        // Adding the listener comes last, so any portal call into it finds the controller
        // initialised and the service already published.
        this.m_pmsPortal.addPmStateListener(this.m_pmStateListener);
    }

    /**
     * This method is used in unit test to mock fields of this instance.
     */
    public void test_init(final PmsPortal pmsPortal,
            final PmProxyI pmProxy,
            final PmThreadSwitcherI threadSwitcher,
            final PmStateListener pmStateListener,
            final PmCounterRegistrationI counterRegistration,
            final Runnable jobRunnable,
            final Runnable startupDeadlineRunnable,
            final PmApplicationController.Callback controllerCallback,
            final PmScanner.Callback scannerCallback,
            final PmSessionHandler.Callback sessionCallback,
            final PmInstantCountersHandler.Callback instantCountersCallback) {
        enter("test_init");
        general("Unit test of PmApplication");

        // Unlike init, the listener and the counter registration are injected separately, and each
        // created component receives its own supplied callback instead of this object.
        this.m_pmsPortal = pmsPortal;
        this.m_pmProxy = pmProxy;
        this.m_threadSwitcher = threadSwitcher;
        this.m_scannerFactory = new PmScannerFactory(this.m_threadSwitcher,
                scannerCallback);
        this.m_pmStateListener = pmStateListener;
        this.m_counterRegistration = counterRegistration;
        this.m_sessionHandler = new PmSessionHandler(this.m_pmProxy,
                sessionCallback, this.m_threadSwitcher);
        this.m_applicationController = new PmApplicationController(
                controllerCallback);
        this.m_instantCountersHandler = new PmInstantCountersHandler(
                this.m_threadSwitcher, instantCountersCallback);

        this.m_jobRunnable = jobRunnable;
        this.m_startupDeadlineRunnable = startupDeadlineRunnable;

        // Start the application
        this.m_applicationController.init();

        // expose Pm service
        this.m_instantCountersHandler.publishService();

        this.m_pmsPortal.addPmStateListener(this.m_pmStateListener);
    }

    @Override
    public void start() {
        enter("start");
        info("Started rbsPmApplicationLm");
        // Forwards the MOPlet start to the controller; the components themselves were already
        // built in init.
        this.m_applicationController.mopplet_applicationStarted();
    }

    @Override
    public void stateListener_mopplet_startEvent() {
        enter("stateListener_mopplet_startEvent");
        // Reached when PmStateListenerImpl.init calls back; it tells the controller that the PM
        // service has started.
        this.m_applicationController.mopplet_pmServiceStarted();
    }

    @Override
    public boolean sessionHandler_registerCounters(
            final PmSignals.PmcciMoClassItem[] moClassDefinitions) {
        // This method and the sessionHandler_ methods after it forward to the controller and
        // return its boolean unchanged.
        enter("sessionHandler_registerCounters");
        return this.m_applicationController
                .countersRegistered(moClassDefinitions);
    }

    @Override
    public boolean sessionHandler_reportCounterValues(
            final PmMeasuredDataI[] measurements, final boolean dataToReport) {
        enter("sessionHandler_reportCounterValues");
        return this.m_applicationController.reportCounterValues(measurements,
                dataToReport);
    }

    @Override
    public boolean sessionHandler_reportInstantCounterValues(
            final PmMeasuredInstantData measuredInstantData) {
        enter("sessionHandler_reportInstantCounterValues");
        return this.m_applicationController
                .reportInstantCounterValues(measuredInstantData);
    }

    @Override
    public boolean sessionHandler_allSessionsAreDoneUpdatingActive() {
        enter("sessionHandler_allSessionsAreDoneUpdatingActive");
        return this.m_applicationController
                .allSessionsAreDoneUpdatingActive();
    }

    @Override
    public boolean sessionHandler_allSessionsAreDoneFreezing() {
        enter("sessionHandler_allSessionsAreDoneFreezing");
        return this.m_applicationController.allSessionsAreDoneFreezing();
    }

    @Override
    public boolean sessionHandler_allSessionsAreDoneReporting() {
        enter("sessionHandler_allSessionsAreDoneReporting");
        return this.m_applicationController.allSessionsAreDoneReporting();
    }

    @Override
    public boolean sessionHandler_allSessionsAreDoneReportingInstantCounters() {
        enter("sessionHandler_allSessionsAreDoneReportingInstantCounters");
        return this.m_applicationController
                .allSessionsAreDoneReportingInstantCounters();
    }

    @Override
    public PmMeasuredDataI sessionHandler_createMeasuredDataContainer(
            final String[] scalarCounterNames,
            final String[] pdfCounterNames) {
        // Builds a fresh container on each call from the scalar and PDF counter name lists; no
        // state is kept here.
        return new PmMeasuredData(scalarCounterNames, pdfCounterNames);
    }

    @Override
    public boolean applicationController_mopplet_startThread(
            final Runnable runnable, final String threadName) {
        enter("applicationController_mopplet_startThread");
        // Each call creates and starts a new thread and overwrites m_mainThread with it; the
        // result is always true.
        this.m_mainThread = new Thread(runnable, threadName);
        this.m_mainThread.start();
        return true;
    }

    @Override
    public boolean applicationController_listenToSignals() {
        enter("applicationController_listenToSignals");
        // Starts signal reception on the proxy only when the controller requests it.
        this.m_pmProxy.start();
        return true;
    }

    @Override
    public boolean applicationController_registerCounters(
            final PmSignals.PmcciMoClassItem[] moClassDefinitions) {
        enter("applicationController_registerCounters");
        // Delegates to the state listener, which makes one portal registration per MO class;
        // returns true whatever that does.
        this.m_counterRegistration.registerCounters(moClassDefinitions);
        return true;
    }

    @Override
    public boolean applicationController_freezeCountersEvent() {
        // This method and the next four forward controller events to the session handler and
        // return its result.
        enter("applicationController_freezeCountersEvent");
        return this.m_sessionHandler.freezeCounters();
    }

    @Override
    public boolean applicationController_reportCountersEvent() {
        enter("applicationController_reportCountersEvent");
        return this.m_sessionHandler.reportCounters();
    }

    @Override
    public boolean applicationController_reportInstantCountersEvent(
            final String moLocalDistinguishedName, final String[] counterNames) {
        enter("applicationController_reportInstantCountersEvent");
        return this.m_sessionHandler.reportInstantCounters(
                moLocalDistinguishedName, counterNames);
    }

    @Override
    public boolean applicationController_activateCounters(
            final PmClassCounter[] activatedClassCounters) {
        enter("applicationController_activateCounters");
        return this.m_sessionHandler.activateCounters(activatedClassCounters);
    }

    @Override
    public boolean applicationController_deactivateCounters(
            final PmClassCounter[] deactivatedClassCounters) {
        enter("applicationController_deactivateCounters");
        return this.m_sessionHandler
                .deactivateCounters(deactivatedClassCounters);
    }

    @Override
    public boolean applicationController_enableCounters(
            final PmClassCounter[] enabledForReportingClassCounters) {
        enter("applicationController_enableCounters");
        // Unlike activate and deactivate, the session handler's outcome is not passed back; this
        // always reports true.
        this.m_sessionHandler
                .enableCountersForReporting(enabledForReportingClassCounters);
        return true;
    }

    public class PmJobRunnable implements Runnable {
        @Override
        public void run() {
            enter("PmJobRunnable.run");
            // The controller is notified before the field is cleared. A start request made from
            // within jobTimeoutReached therefore still sees the expired timer and is refused with
            // an abnormal log.
            PmApplication.this.m_applicationController.jobTimeoutReached();
            PmApplication.this.m_jobTimer = null;
        }
    }

    @Override
    public boolean applicationController_startJobTimer(final int milliSeconds) {
        enter("applicationController_startJobTimer");
        // A second start while a timer is set is logged and ignored, keeping the first timer and
        // its period; true is returned either way.
        if (this.m_jobTimer != null) {
            abnormal("Tried to create job timer, but a job timer already exists");
        } else {
            this.m_jobTimer = new PmTimer(this.m_threadSwitcher,
                    milliSeconds, this.m_jobRunnable);
        }
        return true;
    }

    @Override
    public boolean applicationController_cancelJobTimer() {
        enter("applicationController_cancelJobTimer");
        // Cancelling with no pending timer only logs; otherwise the timer is cancelled and the
        // field is freed for a new start.
        if (this.m_jobTimer == null) {
            abnormal("Tried to cancel job timer, but no job timer is active");
        } else {
            this.m_jobTimer.cancel();
            this.m_jobTimer = null;
        }
        return true;
    }

    public class PmStartupDeadlineRunnable implements Runnable {
        @Override
        public void run() {
            enter("PmRegistrationRunnable.run");
            // Same order as PmJobRunnable: the controller is told first, then the field is
            // cleared.
            PmApplication.this.m_applicationController.startupDeadlineReached();
            PmApplication.this.m_startupDeadlineTimer = null;
        }
    }

    @Override
    public boolean applicationController_startCounterRegistrationDeadlineTimer(
            final int milliSeconds) {
        enter("applicationController_startCounterRegistrationDeadlineTimer");
        // A duplicate start is logged and ignored, as for the job timer; the result is always
        // true.
        if (this.m_startupDeadlineTimer != null) {
            abnormal("Tried to create startup timer, but a startup timer already exists");
        } else {
            this.m_startupDeadlineTimer = new PmTimer(this.m_threadSwitcher,
                    milliSeconds, this.m_startupDeadlineRunnable);
        }
        return true;
    }

    @Override
    public boolean applicationController_resetNonRespondingSessions() {
        enter("applicationController_resetNonRespondingSessions");
        // Returns true regardless of what the session handler does.
        this.m_sessionHandler.resetNonRespondingSessions();
        return true;
    }

    @Override
    public boolean applicationController_counterRegistrationsFinished() {
        enter("applicationController_counterRegistrationsFinished");
        // Reaches PmStateListenerImpl.counterRegistrationsFinished through the registration
        // interface.
        this.m_counterRegistration.counterRegistrationsFinished();
        return true;
    }

    @Override
    public boolean scanner_addScannerEvent(final PmScannerI scanner,
            final PmClassCounter[] classCounters, final boolean activated) {
        enter("scanner_addScannerEvent");
        // A scanner the controller rejects returns false at once, so its counters are never
        // activated.
        if (!this.m_applicationController.addScanner(scanner)) {
            return false;
        }

        // For an accepted scanner, the result is the activation result when activated is true, and
        // true otherwise.
        if (activated) {
            // Activate the counters associated with the scanner
            return this.m_applicationController
                    .activateScannerCounters(classCounters);
        }
        return true;
    }

    @Override
    public boolean scanner_removeScannerEvent(final int scannerId) {
        // The controller returns the number of scanners left. Removing the only remaining scanner
        // gives 0, which resets the factory's allowed granularity period.
        final int nScanners = this.m_applicationController
                .removeScanner(scannerId);
        if (nScanners == 0) {
            // Reset allowed granularity period when no scanners are active.
            this.m_scannerFactory.resetAllowedGranularityPeriod();
        }
        return true;
    }

    @Override
    public boolean scanner_reportScannerEvent(final PmScanner scanner,
            final DataConsumer consumer,
            final boolean enableCounters,
            final int seqNo,
            final PmClassCounter[] classCounters) {
        enter("scanner_reportScannerEvent");

        // Forwards the report with the consumer, enable flag, sequence number and counters; the
        // controller's result is returned.
        return this.m_applicationController.reportScannerCounters(consumer,
                enableCounters, seqNo, classCounters);
    }

    @Override
    public boolean scanner_activateCountersEvent(final PmScanner scanner,
            final PmClassCounter[] activatedClassCounters) {
        enter("scanner_activateCountersEvent");
        // Scanner-driven activation goes to the controller, not straight to the session handler.
        return this.m_applicationController
                .activateScannerCounters(activatedClassCounters);
    }

    @Override
    public boolean scanner_deactivateCountersEvent(
            final PmClassCounter[] deactivatedClassCounters) {
        enter("scanner_deactivateCountersEvent");
        // Like activation, this is routed through the controller, whose result is returned.
        return this.m_applicationController
                .deactivateScannerCounters(deactivatedClassCounters);
    }

    @Override
    public void instantCounter_getCounterValues(
            final String moLocalDistinguishedName,
            final String[] counterNames,
            final PmInstantCountersHandler.InstantCounterReceiver receiver) {
        enter("instantCounter_getCounterValues");
        // Passes the MO name, counter names and receiver to the controller; nothing is returned
        // here.
        this.m_applicationController.reportInstantCounters(
                moLocalDistinguishedName, counterNames, receiver);
    }
}
