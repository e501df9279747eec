/*
 * Runs one upgrade package install, cancel-install or PIU-type load module request on its own
 * worker thread and reports results to UpgradeCoordinator. installRequest and cancelInstallRequest
 * queue requests; run takes only the first, dispatches it by type and then drops the queue, so
 * later requests are rejected at once. An install parses the control file, picks the install
 * sequence for the from-version, decides on pre-upgrade of SU, checks or creates CVs, may initiate
 * the UP and runs the sequence step by step, publishing progress via ProgressInformationHandler. A
 * volatile cancel flag set from another thread is read between steps.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Collection;
import java.util.EventObject;
import java.util.NoSuchElementException;

import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.uci.control.ExecutionOfSequenceFinishedInformationEvent;
import se.elnolia.cello.su.uci.control.SequenceToBeExecutedInformationEvent;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallLoadModulesForPiuTypeRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallLoadModulesForPiuTypeRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.UCF_ValidationException;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallStepInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentStepNumberInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.IsForcedInstallInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.OngoingActionID_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.StateValueInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TotalNumberOfStepsInSequence;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionExtendedInformation;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionHandler;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Single-use worker: the constructor starts the thread and the thread ends after one request, so
 * each install or cancel needs a new instance. Two fields are shared across threads: myQueue, used
 * by callers and by the worker, and myIsCancelInstallRequested, written by callers and read by the
 * step loop.
 */
public class UpgradePackageInstaller extends Thread {

    /**
     * Hands requests from caller threads to run. It is non-null from construction until run's
     * finally block sets it to null. installRequest and cancelInstallRequest treat null as a
     * stopped worker and answer with a rejection instead of queuing.
     */
    private BlockingQueue myQueue = new BlockingQueue();

    /**
     * Read at the top of every loop iteration in doExecuteInstallSequence, and read once more
     * after the loop to choose between confirm and reject. volatile makes a write from another
     * thread visible to the worker without locking. Nothing in this class resets it, so once true
     * it stays true unless a caller passes false again.
     */
    private volatile boolean myIsCancelInstallRequested = false;

    /**
     * When this equals the executed step label of a request, the sequence is fresh and not yet
     * started. It is also the value the step and sequence labels are reset to when an install
     * ends.
     */
    public static final String EMPTY_STRING = "";

    public static final int ZERO = 0;

    /**
     * Number of CVs checked by verifyThatItIsPossibleToCreateSiCV when no pre-upgrade of SU is
     * needed: only the final Si CV.
     */
    public static final int ONE_INSTALL_CV = 1;

    /**
     * Number of CVs checked by createInstallRollbackCV when pre-upgrade of SU is needed: the Ir
     * rollback CV it creates at once, plus the later final Si CV.
     */
    public static final int TWO_INSTALL_CVS = 2;

    /**
     * The field initializer has already created myQueue when start is called. The worker can
     * therefore block on dequeue straight away, and a request queued right after construction is
     * not lost. Because start runs inside the constructor, run may already be executing before the
     * constructor returns, and before the trace call below.
     */
    public UpgradePackageInstaller() {
        super("UpgradePackageInstallerThread");

        start();

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "UpgradePackageInstaller()");
        }

    }

    /**
     * Queues a cancel for the worker without blocking the caller. run takes a single event, so a
     * cancel queued here is handled only when it is the first event of this instance. An install
     * that is already executing is stopped through setIsCancelInstallRequested instead.
     */
    public void cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent",
                    new StringBuffer().append("aCancelInstallRequestEvent: ").append(
                            aCancelInstallRequestEvent).toString());
        }

        // null here means run's finally block has already executed, and nothing would ever dequeue
        // the event.
        if (myQueue != null) {
            myQueue.enqueue(aCancelInstallRequestEvent);
        } else {
            Trace
                    .error(
                            getClass(),
                            "cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "Cancel install received when the thread handling the cancellation of the installation has been stopped.")
                                    .append("\n\taCancelInstallRequestEvent: ").append(
                                            aCancelInstallRequestEvent).toString());
            // A stopped worker cannot process the cancel, so the rejection is sent synchronously
            // on the caller's thread, with this installer as source.
            CancelInstallRejectedEvent aCancelInstallRejectedEvent = new CancelInstallRejectedEvent(
                    this);
            UpgradeCoordinator.instance().cancelInstallResponse(aCancelInstallRejectedEvent);
        }
    }

    /**
     * Queues an install request for the worker thread. Only the first queued event of this
     * instance is processed. run recognises install requests by the runtime types
     * ForcedInstallRequestEvent, UP_InstallRequestEvent and the two load-module-for-PIU-type
     * events; any other type is only traced and gets no response.
     */
    public void installRequest(InstallRequestEvent anInstallRequestEvent) {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "installRequest(InstallRequestEvent anInstallRequestEvent)",
                            new StringBuffer().append("anInstallRequestEvent: ").append(
                                    anInstallRequestEvent).toString());
        }

        if (myQueue != null) {
            myQueue.enqueue(anInstallRequestEvent);
        } else {
            Trace
                    .error(
                            getClass(),
                            "installRequest(InstallRequestEvent anInstallRequestEvent)",
                            new StringBuffer().append(
                                    "Install received when the thread handling the installation has been stopped.")
                                    .append("\n\tanInstallRequestEvent: ").append(
                                            anInstallRequestEvent).toString());
            // With no worker left to run the install, the caller receives InstallRejectedEvent
            // directly, the same response a failed install produces.
            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);
            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        }
    }

    /**
     * Called from a thread other than the worker. Setting true does not interrupt a running step:
     * the flag is checked before each step, so the current executeOp finishes first and then the
     * loop ends, leading to an InstallRejectedEvent. Setting false before that check clears a
     * request that was set earlier.
     */
    public void setIsCancelInstallRequested(boolean anIsCancelInstallRequested) {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "setIsCancelInstallRequested ( boolean anIsCancelInstallRequested )",
                            new StringBuffer().append("anIsCancelInstallRequested: ").append(
                                    anIsCancelInstallRequested).toString());
        }

        myIsCancelInstallRequested = anIsCancelInstallRequested;
    }

    /**
     * Worker body: blocks until the first event arrives, dispatches it by runtime type and then
     * ends, so each instance processes at most one request. Failures that escape a handler are
     * turned into rejections by handleUnexpectedFailure, where the request type allows it.
     */
    public void run() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "run ()");
        }

        EventObject aRequestEvent = null;

        try {

            // Blocks until a caller enqueues. If the thread is interrupted while waiting,
            // aRequestEvent stays null. The catch block below then passes null to
            // handleUnexpectedFailure, which matches none of its instanceof tests and only traces.
            aRequestEvent = (EventObject) myQueue.dequeue();

            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "run ()", new StringBuffer().append(
                        "Received event: ").append(aRequestEvent.getClass().getName()).append(
                        "\n\tEventData: ").append(aRequestEvent).toString());
            }

            // handleInstallRequest takes an UP_InstallRequestEvent, so ForcedInstallRequestEvent
            // is a subtype of it. Testing the forced type first keeps a forced request from
            // falling into the non-forced branch below and losing its forced flag.
            if (aRequestEvent instanceof ForcedInstallRequestEvent) {
                ForcedInstallRequestEvent aUP_InstallRequestEvent = (ForcedInstallRequestEvent) aRequestEvent;

                // true marks a forced install. It is passed on to the install sequence handler,
                // and for a fresh install it is published as IsForcedInstall.
                handleInstallRequest(aUP_InstallRequestEvent, true);
            } else if (aRequestEvent instanceof UP_InstallRequestEvent) {
                UP_InstallRequestEvent aUP_InstallRequestEvent = (UP_InstallRequestEvent) aRequestEvent;

                handleInstallRequest(aUP_InstallRequestEvent, false);
            } else if (aRequestEvent instanceof CancelInstallRequestEvent) {
                CancelInstallRequestEvent aCancelInstallRequestEvent = (CancelInstallRequestEvent) aRequestEvent;

                handleCancelInstallRequest(aCancelInstallRequestEvent);
            } else if (aRequestEvent instanceof ForcedInstallLoadModulesForPiuTypeRequestEvent) {
                // Each load-module-for-PIU-type request gets a new PiuTypeInstallLMs. The forced
                // variant is tested first and passes true as the forced flag.
                PiuTypeInstallLMs piuTypeLMs = new PiuTypeInstallLMs();

                piuTypeLMs
                        .handleInstallLMsForPiuTypeRequest(
                                (ForcedInstallLoadModulesForPiuTypeRequestEvent) aRequestEvent,
                                true);
            } else if (aRequestEvent instanceof InstallLoadModulesForPiuTypeRequestEvent) {
                PiuTypeInstallLMs piuTypeLMs = new PiuTypeInstallLMs();

                piuTypeLMs.handleInstallLMsForPiuTypeRequest(
                        (InstallLoadModulesForPiuTypeRequestEvent) aRequestEvent, false);
            } else {
                // An unknown event type is only traced. No confirm or reject response is sent for
                // it, and the thread still ends through the finally block.
                Trace
                        .error(
                                getClass(),
                                "run()",
                                new StringBuffer()
                                        .append(
                                                "Unexpected event received.\n\tThe Thread created for this object is stopped.")
                                        .append("\n\tReceived Upgrade event: ").append(
                                                aRequestEvent.getClass().getName()).append(
                                                "\n\tEventData: ").append(aRequestEvent)
                                        .toString());
            }
        } catch (InterruptedException e) {
            // Interruption of the blocking dequeue arrives here with aRequestEvent still null. A
            // handler that lets InterruptedException escape arrives here with the event set.
            Trace
                    .error(getClass(), "run()", new StringBuffer().append(
                            "Interrupted exception caught.").append(
                            "\n\tThe Thread created for this object is stopped.").append(
                            "\n\tReceived event: ").append(aRequestEvent).append(
                            "\n\tEventData: ").append(aRequestEvent).toString(), e);
            handleUnexpectedFailure(aRequestEvent, e);
        } catch (Throwable e) {
            // handleInstallRequest catches Throwable around its own work, but
            // handleCancelInstallRequest catches only Exception. An Error during a cancel, or
            // anything escaping PiuTypeInstallLMs, therefore reaches this point and becomes a
            // rejection when the request type is known.
            Trace.error(getClass(), "run()", new StringBuffer().append("Throwable caught.").append(
                    "\n\tThe Thread created for this object is stopped.").append(
                    "\n\tReceived event: ").append(aRequestEvent).toString(), e);
            handleUnexpectedFailure(aRequestEvent, e);
        } finally {
            // Only one request is handled per thread; later requests are rejected
            myQueue = null;
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "run ()",
                        "The thread for this object is STOPPED.");
            }
        }
    }

    /**
     * Cancels load module installation through a fresh InstallCoordinator and answers
     * UpgradeCoordinator with confirm or reject. Any Exception becomes a progress event carrying
     * code 889 and an InstallOfLoadModulesRejectedException built from the exception text,
     * followed by CancelInstallRejectedEvent. Errors are not caught here and go up to run.
     */
    private void handleCancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "handleCancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent)",
                            new StringBuffer().append("aCancelInstallRequestEvent: ").append(
                                    aCancelInstallRequestEvent).toString());
        }

        try {
            InstallCoordinator anInstallCoordinator = new InstallCoordinator();

            // The confirmation below is sent only if this call returns without throwing.
            anInstallCoordinator.cancelInstallOfLoadModules();

            CancelInstallConfirmedEvent aCancelInstallConfirmedEvent = new CancelInstallConfirmedEvent(
                    this);

            UpgradeCoordinator.instance().cancelInstallResponse(aCancelInstallConfirmedEvent);

        } catch (Exception e) {
            Trace
                    .error(
                            getClass(),
                            "handleCancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent)",
                            "Exception caught. Sending a notification indicating that the cancel of install failed.",
                            e);

            // The cancel branch of handleUnexpectedFailure also uses code 889. Both failure routes
            // of a cancel therefore publish the same action code and the same exception type.
            ActionEvent anActionEvent = new ActionEvent(
                    new InstallOfLoadModulesRejectedException(e.toString()),
                    889,
                    "--");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            CancelInstallRejectedEvent aCancelInstallRejectedEvent = new CancelInstallRejectedEvent(
                    this);

            UpgradeCoordinator.instance().cancelInstallResponse(aCancelInstallRejectedEvent);
        }
    }

    /**
     * Answers a request whose handler failed unexpectedly. An InstallRequestEvent gets an
     * AID_EXCEPTION progress event plus InstallRejectedEvent. A CancelInstallRequestEvent gets the
     * code-889 progress event plus CancelInstallRejectedEvent. Any other type, including a null
     * event after an interrupted dequeue, is only traced at level 22 and gets no response.
     */
    private void handleUnexpectedFailure(EventObject aRequestEvent, Throwable aThrowable) {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "handleUnexpectedFailure(EventObject aRequestEvent)",
                            new StringBuffer().append("aRequestEvent: ").append(aRequestEvent)
                                    .append("\n\taThrowable: ").append(aThrowable).toString());
        }

        // The failure text comes from aThrowable.toString(), wrapped in
        // InstallOfLoadModulesRejectedException. handleInstallRequest wraps its own
        // InstallException and Throwable cases the same way.
        if (aRequestEvent instanceof InstallRequestEvent) {
            ActionEvent anActionEvent = new ActionEvent(new InstallOfLoadModulesRejectedException(
                    aThrowable.toString()), UpgradePackageConst.AID_EXCEPTION, "--");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        } else if (aRequestEvent instanceof CancelInstallRequestEvent) {
            ActionEvent anActionEvent = new ActionEvent(new InstallOfLoadModulesRejectedException(
                    aThrowable.toString()), 889, "--");

            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            CancelInstallRejectedEvent aCancelInstallRejectedEvent = new CancelInstallRejectedEvent(
                    this);

            UpgradeCoordinator.instance().cancelInstallResponse(aCancelInstallRejectedEvent);
        } else if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "handleUnexpectedFailure(EventObject aRequestEvent)",
                    "Unexpected request event received. Ignoring it...");
        }
    }

    /**
     * Runs one install end to end on the worker thread. It parses the UCF, derives the
     * from-version and install sequence, and settles the pre-upgrade and CV questions. It then
     * either runs the sequence directly (pre-upgrade as first step) or initiates the UP first and
     * then runs it. Each failure type maps to its own progress event plus InstallRejectedEvent.
     * The finally block tries to unload load modules, drops the parsed document and resets
     * progress.
     */
    private void handleInstallRequest(UP_InstallRequestEvent anUP_InstallRequestEvent,
            boolean aForcedInstallRequest) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)",
                    new StringBuffer().append("anUP_InstallRequestEvent: ").append(
                            anUP_InstallRequestEvent).append("\n\taForcedInstallRequest: ").append(
                            aForcedInstallRequest).toString());
        }

        // Set only after the SequenceToBeExecutedInformationEvent has been fired. The finally
        // block therefore fires the matching ExecutionOfSequenceFinishedInformationEvent only for
        // a sequence that was announced; the pre-upgrade-first path never announces one.
        boolean isSequenceStarted = false;

        try {

            // Selects the five main elements of the UCF handed to the parser factory, together
            // with the path, document number and revision of the package.
            MainElementHolder aMainElementHolder = new MainElementHolder();

            aMainElementHolder.add(MainElementName.UpgradeWindow);
            aMainElementHolder.add(MainElementName.UP_CompatibilityIndex);
            aMainElementHolder.add(MainElementName.InstallSequence);
            aMainElementHolder.add(MainElementName.UpgradeLogic);
            aMainElementHolder.add(MainElementName.LoadModule);

            DocumentObjectProxyInterface aDocumentObjectProxyInterface = UpgradeControlFileParserFactory
                    .instance().getDocumentObjectProxyInterface(
                            anUP_InstallRequestEvent.upgradePackageOriginalUCF_Path,
                            anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                            anUP_InstallRequestEvent.upgradePackageDocumentRevision,
                            aMainElementHolder,
                            false);

            FromVersionHandler aFromVersionHandler = new FromVersionHandler();

            // A missing UP compatibility index is replaced by EMPTY_STRING, so
            // getExtendedFromVersion always receives a non-null index string.
            String theUP_CompatibilityIndex = aDocumentObjectProxyInterface
                    .getUP_CompatibilityIndexProxyInterface().getIndex();
            if (theUP_CompatibilityIndex == null) {
                theUP_CompatibilityIndex = UpgradePackageInstaller.EMPTY_STRING;
            }

            // The from-version combines the package identity and compatibility index with whether
            // this is a delta UP and the SU logic compatibility index carried by the request. The
            // two pre-upgrade checks below compare against its SU logic index.
            FromVersionExtendedInformation aFromVersionExtendedInformation = aFromVersionHandler
                    .getExtendedFromVersion(
                            anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                            anUP_InstallRequestEvent.upgradePackageDocumentRevision,
                            theUP_CompatibilityIndex,
                            aDocumentObjectProxyInterface.isDeltaUP(),
                            anUP_InstallRequestEvent.getSU_LogicCompatibilityIndex(),
                            aDocumentObjectProxyInterface);

            // The sequence is chosen for this from-version and may be null. In that case
            // isSU_ToBePreUpgradedAtAll, isSU_ToBePreUpgradedFirstOfAll and
            // isAnyTriggerPartOfSequence return false, and the step loop logs that no
            // InstallSequence is defined.
            InstallSequenceProxyInterface aInstallSequenceProxyInterface = aDocumentObjectProxyInterface
                    .getInstallSequenceProxyInterface(aFromVersionExtendedInformation,
                            aDocumentObjectProxyInterface.isDeltaUP());

            UpgradeLogicProxyInterface aUpgradeLogicProxyInterface = aDocumentObjectProxyInterface
                    .getUpgradeLogicProxyInterface();

            // Looks at the first step and, failing that, at the first later PreUpgradeSu step. It
            // therefore answers whether pre-upgrade of SU happens anywhere in this install. It
            // returns false at once when the request's pre-upgrade state is PRE_UPGRADE_COMPLETED.
            boolean isSU_ToBePreUpgradedAtAll = isSU_ToBePreUpgradedAtAll(
                    aInstallSequenceProxyInterface,
                    aUpgradeLogicProxyInterface,
                    aFromVersionExtendedInformation.getFromSU_LogicCompatibilityIndex(),
                    anUP_InstallRequestEvent.getPreUpgradeState(),
                    anUP_InstallRequestEvent.getOverrideForcedPreUpgrade());

            // When pre-upgrade is needed, any non-null UP reported by getPreUpgradedUP causes an
            // InstallException. The catch below turns it into an AID_EXCEPTION progress event and
            // InstallRejectedEvent.
            if (isSU_ToBePreUpgradedAtAll) {
                UpgradePackageMoExtended aPreUpgraedUP = ServiceFinder
                        .getUpgradePackageMO_HandlerInterface().getPreUpgradedUP();
                if (aPreUpgraedUP != null) {
                    Trace.log1(
                            getClass(),
                            "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)",
                            "Pre Upgrade of SU function required when already has been performed on an other UP. The installation is rejected.");

                    throw new InstallException(new StringBuffer()
                            .append("Pre Upgrade of SU function required when already has been performed on an other UP. The installation is rejected.")
                            .append("\n\tThis UP: ").append(
                                    anUP_InstallRequestEvent.upgradePackageDocumentNumber).append(
                                    " ").append(
                                    anUP_InstallRequestEvent.upgradePackageDocumentRevision)
                            .append("\n\tThe already pre upgrade UP: ").append(aPreUpgraedUP)
                            .toString());
                }

                // Reached only when no UP is reported as pre-upgraded. It checks room for two CVs
                // and creates the install rollback CV before any step runs, so a CV shortage
                // rejects the install before anything is executed.
                createInstallRollbackCV(anUP_InstallRequestEvent);
            } else {
                // Without pre-upgrade only the final Si CV is needed. The check runs only for a
                // fresh install; a resumed install, whose executed step label is not empty, goes
                // on without it.
                if (anUP_InstallRequestEvent.getExecutedStepLabel().equals(
                        UpgradePackageInstaller.EMPTY_STRING)) {
                    verifyThatItIsPossibleToCreateSiCV();
                }
            }

            // Pre-upgrade as the very first step is considered only for a fresh install. On that
            // path the sequence runs without initUP, with an InitUP_Information built from the
            // request alone, and without a sequence-start event. Every other case, including every
            // resume, initiates the UP and prepares the UCF first.
            if (anUP_InstallRequestEvent.getExecutedStepLabel().equals(
                    UpgradePackageInstaller.EMPTY_STRING)
                    && isSU_ToBePreUpgradedFirstOfAll(
                            aInstallSequenceProxyInterface,
                            aUpgradeLogicProxyInterface,
                            aFromVersionExtendedInformation.getFromSU_LogicCompatibilityIndex(),
                            anUP_InstallRequestEvent.getOverrideForcedPreUpgrade())) {
                doExecuteInstallSequence(aInstallSequenceProxyInterface,
                        aUpgradeLogicProxyInterface, new InitUP_Information(anUP_InstallRequestEvent), aForcedInstallRequest,
                        aFromVersionExtendedInformation);
            } else {
                // initUP may initiate the UP and refresh type fields on the request before it
                // prepares the UCF. The catches below report its UCF_ValidationException with code
                // 860 and its InitiateException with code 859.
                InitUP_Information theInitUP_Information = initUP(anUP_InstallRequestEvent);

                // A SequenceToBeExecutedInformationEvent is published only when the sequence
                // defines at least one trigger. A null sequence, or one with no triggers, runs
                // without it.
                if (isAnyTriggerPartOfSequence(aInstallSequenceProxyInterface)) {
                    SequenceToBeExecutedInformationEvent aSequenceToBeExecutedInformationEvent = new SequenceToBeExecutedInformationEvent(
                            this, theInitUP_Information, true, aForcedInstallRequest);
                    ProgressInformationHandler
                            .instance()
                            .firePropertyChange(
                                    NotifyingSystemUpgradePropertyName.SequenceStatus,
                                    aSequenceToBeExecutedInformationEvent);
                    isSequenceStarted = true;
                }

                doExecuteInstallSequence(aInstallSequenceProxyInterface,
                        aUpgradeLogicProxyInterface, theInitUP_Information, aForcedInstallRequest,
                        aFromVersionExtendedInformation);
            }
        } catch (MaxNoOfCVsException e) {
            // Too many CVs: the progress event carries the exception itself, code 855 and its
            // text, and then the install is rejected. The next catch does the same with code 854
            // when disk space for the CVs is lacking.
            ActionEvent anActionEvent = new ActionEvent(e,
                    855, e.toString());
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);

        } catch (NotEnoughWithDiskSpaceForRequiredNoOfCVsException e) {
            ActionEvent anActionEvent = new ActionEvent(e,
                    854, e.toString());
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        } catch (UCF_ValidationException e) {
            // UCF validation failures are traced only at debug level and reported with code 860
            // and an empty text. The exception object itself travels in the progress event.
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)",
                        new StringBuffer().append(
                                "The UCF validation control detected problems").append(
                                "\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent)
                                .append("\n\taForcedInstallRequest: ").append(aForcedInstallRequest)
                                .append("\n\tUCF_ValidationException: ").append(e).toString());
            }

            ActionEvent anActionEvent = new ActionEvent(e,
                    860, "");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        } catch (InitiateException e) {
            // Initiation failures are reported with code 859. These include an InstallException
            // from prepareUCF, which initUP converts to InitiateException.
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)",
                        new StringBuffer().append(
                                "The UCF validation control detected problems").append(
                                "\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent)
                                .append("\n\taForcedInstallRequest: ").append(aForcedInstallRequest)
                                .append("\n\tUCF_ValidationException: ").append(e).toString());
            }

            ActionEvent anActionEvent = new ActionEvent(e,
                    859, "");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        } catch (UpgradeControlFileParserException e) {

            // Parser, parser factory and missing-UCF failures share AID_EXCEPTION and differ only
            // in the short text attached to the progress event.
            ActionEvent anActionEvent = new ActionEvent(e, UpgradePackageConst.AID_EXCEPTION,
                    "UCF Parser exception");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);

        } catch (ParserFactoryException e) {
            ActionEvent anActionEvent = new ActionEvent(e, UpgradePackageConst.AID_EXCEPTION,
                    "Parser factory exception");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        } catch (UpgradeControlFileNotFoundException e) {
            ActionEvent anActionEvent = new ActionEvent(e, UpgradePackageConst.AID_EXCEPTION,
                    "UCF not found");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
        } catch (InstallException e) {

            // Covers the pre-upgrade conflict, other failures wrapped by the CV checks and
            // pre-upgrade checks, and step failures wrapped by doExecuteInstallSequence. The text
            // is passed on inside an InstallOfLoadModulesRejectedException.
            ActionEvent anActionEvent = new ActionEvent(new InstallOfLoadModulesRejectedException(
                    e.toString()), UpgradePackageConst.AID_EXCEPTION,
                    UpgradePackageInstaller.EMPTY_STRING);
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);

        } catch (Throwable e) {
            // Last resort for anything not matched above. The requester still gets
            // InstallRejectedEvent, with the throwable's text prefixed in the progress event.
            Trace
                    .error(
                            getClass(),
                            "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)",
                            new StringBuffer()
                                    .append(
                                            "The installation of the load modules has failed due to a Throwable was caught.")
                                    .append(
                                            "\n\tThe load modules that were requested to be installed are: ")
                                    .append("\n\tanUP_InstallRequestEvent: ").append(
                                            anUP_InstallRequestEvent).append(
                                            "\n\taForcedInstallRequest: ").append(
                                            aForcedInstallRequest).append(
                                            "\n\tThrowable message: ").append(e)
                                    .toString(), e);

            ActionEvent anActionEvent = new ActionEvent(new InstallOfLoadModulesRejectedException(
                    new StringBuffer().append("Throwable caught: ").append(e.toString()).toString()),
                    UpgradePackageConst.AID_EXCEPTION, "--");
            UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

            InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);

            UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);

        } finally {
            // The unload is guarded, so a failure there is only traced and the document removal
            // and progress resets below still run. doExecuteInstallSequence has already tried to
            // unload; this call covers paths that failed before reaching it or never reached it.
            try {
                DynamicClassLoaderCentral.getInstance().unloadAllLoadModules(anUP_InstallRequestEvent
                        .getUpgradePackageMoExtended());
            } catch (Throwable e) {
                Trace
                        .error(
                                getClass(),
                                "handleInstallRequest(UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)",
                                "Throwable caught when trying to unload any dynamic loaded classes",
                                e);

            }
            // Releases the document object the factory holds for this document number and
            // revision, on success and failure alike.
            UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
                    anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                    anUP_InstallRequestEvent.upgradePackageDocumentRevision);

            // Closes the sequence announced earlier. Without this guard, a finished event would be
            // sent for a sequence that was never started.
            if (isSequenceStarted == true) {
                ProgressInformationHandler
                        .instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.SequenceStatus,
                                new ExecutionOfSequenceFinishedInformationEvent(this));
            }

            // This event and the five after it reset the progress properties to idle values: step
            // number and total 0, step and sequence labels empty, ongoing action ID 0, and
            // forced-install false. After a 7-step sequence, for example,
            // CurrentStepNumberInSequence goes from 7 back to 0.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.CurrentStepNumberInSequence,
                    new CurrentStepNumberInSequence(this, 0));

            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.StepLabel,
                    new StepLabelEvent(this, UpgradePackageInstaller.EMPTY_STRING,
                            ValueAVC_Property.ValueAndAVC));

            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.TotalNumberofStepsInSequence,
                    new TotalNumberOfStepsInSequence(this, 0));

            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.SequenceLabel,
                    new SequenceLabel(this, UpgradePackageInstaller.EMPTY_STRING));

            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.OngoingActionID,
                    new OngoingActionID_Information(this, 0));

            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.IsForcedInstall,
                    new IsForcedInstallInformation(this, false));
        }

    }

    /**
     * Used when pre-upgrade of SU is needed. It asks the CV handler whether two CVs can be
     * created. On Confirmed it publishes the request's previous state and idle progress, creates
     * the install rollback CV and makes it startable, calls deleteCVsWithReason with reason "Ir"
     * and the new CV's name, and finally publishes INSTALL_EXECUTING. The two failure results
     * throw their own exceptions; any other result returns without creating a CV or publishing a
     * state.
     */
    private void createInstallRollbackCV(UP_InstallRequestEvent anUP_InstallRequestEvent)
                                                                                         throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "createInstallRollbackCV(UP_InstallRequestEvent anUP_InstallRequestEvent)",
                    new StringBuffer().append("anUP_InstallRequestEvent: ").append(
                            anUP_InstallRequestEvent).toString());
        }

        try {

            ConfigurationVersionMO_HandlerInterface aConfigurationVersionMO_HandlerInterface = ServiceFinder
                    .getConfigurationVersionMO_HandlerInterface();

            VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult = aConfigurationVersionMO_HandlerInterface
                    .verifyNumberOfCVsToBeCreated(UpgradePackageInstaller.TWO_INSTALL_CVS);

            if (aVerifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.Confirmed)) {

                // The previous state is published before the CV work and INSTALL_EXECUTING only
                // after it, so observers see the executing state only once the rollback CV exists.
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.State,
                        new StateValueInformation(this, anUP_InstallRequestEvent
                                .getPreviousState(), ValueAVC_Property.OnlyValue));

                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new IdleProgressInformation(this, ValueAVC_Property.OnlyValue));

                String theCV_Name = aConfigurationVersionMO_HandlerInterface
                        .createInstallRollbackCV_AndSetStartable(
                                anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                                anUP_InstallRequestEvent.upgradePackageDocumentRevision);

                aConfigurationVersionMO_HandlerInterface.deleteCVsWithReason(
                        "Ir",
                        anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                        anUP_InstallRequestEvent.upgradePackageDocumentRevision, theCV_Name);

                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.State,
                        new StateValueInformation(this, EnumUpgradePackageState.INSTALL_EXECUTING,
                                ValueAVC_Property.OnlyValue));

            } else if (aVerifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded)) {
                throw new MaxNoOfCVsException(
                        "The number of required CVs at the installation are two i.e. an install rollback CV (Ir_) and a final CV (Si_)");
            } else if (aVerifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs)) {
                throw new NotEnoughWithDiskSpaceForRequiredNoOfCVsException(
                        "The number of required CVs at the installation are two i.e. an install rollback CV (Ir_) and a final CV (Si_)");
            }
        } catch (InstallException e) {
            // InstallException and its subclasses pass through unchanged. Any other Throwable is
            // traced and wrapped, so callers only ever see InstallException.
            throw e;
        } catch (Throwable e) {
            Trace.error(getClass(),
                    "createInstallRollbackCV(UP_InstallRequestEvent anUP_InstallRequestEvent)",
                    "Throwable caught", e);
            throw new InstallException(e.toString());
        }
    }

    /**
     * Only checks that one CV, the final Si CV, can be created later; it creates nothing.
     * Confirmed, and any result not named below, return normally. NumberOfCVsExceeded and
     * NoAvailableMemoryForCVs throw, and other throwables are wrapped into InstallException.
     */
    private void verifyThatItIsPossibleToCreateSiCV() throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyThatItIsPossibleToCreateSiCV()");
        }

        try {

            final ConfigurationVersionMO_HandlerInterface aConfigurationVersionMO_HandlerInterface = ServiceFinder
                    .getConfigurationVersionMO_HandlerInterface();

            final VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult = aConfigurationVersionMO_HandlerInterface
                    .verifyNumberOfCVsToBeCreated(UpgradePackageInstaller.ONE_INSTALL_CV);

            if (aVerifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded)) {
                throw new MaxNoOfCVsException(
                        "The number of required CVs at the installation is one i.e. a final install CV (Si_)");
            } else if (aVerifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs)) {
                throw new NotEnoughWithDiskSpaceForRequiredNoOfCVsException(
                        "The number of required CVs at the installation is one i.e. a final install CV (Si_)");
            }
        } catch (InstallException e) {
            throw e;
        } catch (Throwable e) {
            Trace.error(getClass(), "verifyThatItIsPossibleToCreateSiCV()", "Throwable caught", e);

            throw new InstallException(e.toString());
        }
    }

    /**
     * Returns true only for a non-null sequence whose getAllTriggers collection has at least one
     * element. A null sequence counts as having no triggers.
     */
    private boolean isAnyTriggerPartOfSequence(
                                               InstallSequenceProxyInterface anInstallSequenceProxyInterface) {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "isAnyTriggerPartOfSequence(InstallSequenceProxyInterface anInstallSequenceProxyInterface)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).toString());
        }

        boolean isTriggerSequence = false;

        if (anInstallSequenceProxyInterface != null
                && (anInstallSequenceProxyInterface.getAllTriggers().isEmpty() == false)) {

            isTriggerSequence = true;
        }

        return isTriggerSequence;
    }

    /**
     * Runs the selected install sequence on the worker thread. A fresh install publishes the step
     * total, the ongoing action ID and the forced flag; a resumed install reloads its load modules
     * instead. Each step then gets its number and label published before executeOp runs. After the
     * loop, the cancel flag chooses between AID_INSTALL_FINISHED with InstallConfirmedEvent and
     * code 887 with InstallRejectedEvent. Failures become InstallException for
     * handleInstallRequest to report.
     */
    private void doExecuteInstallSequence(
                                          InstallSequenceProxyInterface anInstallSequenceProxyInterface,
                                          UpgradeLogicProxyInterface anUpgradeLogicProxyInterface,
                                          InitUP_Information theInitUP_Information,
                                          boolean aForcedInstallRequest,
                                          FromVersionInformation aFromVersionInformation)
                                                                                         throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "doExecuteInstallSequence(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterfaceanUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean aForcedInstallRequest, FromVersionInformation aFromVersionInformation)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).append(
                                    "\n\tanUpgradeLogicProxyInterface: ").append(
                                    anUpgradeLogicProxyInterface).append(
                                    "\n\tanInitUP_Information: ").append(theInitUP_Information)
                                    .append("\n\taForcedInstallRequest: ").append(
                                            aForcedInstallRequest).append(
                                            "\n\taFromVersionInformation: ").append(
                                            aFromVersionInformation).toString());
        }

        try {

            Trace
                    .log1(
                            getClass(),
                            "doExecuteInstallSequence(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterfaceanUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean aForcedInstallRequest, FromVersionInformation aFromVersionInformation)",
                            "Starts to execute the install sequence operations");

            // The handler is built from the sequence, upgrade logic, init information and forced
            // flag. For a fresh install its step total is read right away.
            InstallSequenceHandler anInstallSequenceHandler = new InstallSequenceHandler(
                    anInstallSequenceProxyInterface, anUpgradeLogicProxyInterface,
                    theInitUP_Information, aForcedInstallRequest);

            if (theInitUP_Information.getUP_InstallRequestEvent().getExecutedStepLabel().equals(
                    UpgradePackageInstaller.EMPTY_STRING)) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.TotalNumberofStepsInSequence,
                        new TotalNumberOfStepsInSequence(this, anInstallSequenceHandler
                                .getTotaNumberOfStepsInSequence()));

                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.OngoingActionID,
                        new OngoingActionID_Information(this, theInitUP_Information
                                .getUP_InstallRequestEvent().getActionID()));
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.IsForcedInstall,
                        new IsForcedInstallInformation(this, aForcedInstallRequest));

            } else {
                // Resuming an already started sequence: the load modules have to be loaded again
                DynamicClassLoaderCentral.getInstance().loadLoadModulesInDynClassPath(theInitUP_Information
                        .getUP_InstallRequestEvent().getUpgradePackageMoExtended());
            }
            // Numbering continues from the step number carried by the request. The counter is
            // pre-incremented before publishing, so for a resumed install whose request carries 3,
            // the first step run here is published as 4.
            int currentStepNumberInSequence = theInitUP_Information.getUP_InstallRequestEvent()
                    .getCurrentStepNumberInSequence();

            ExecuteableStepOperationInterface aExecuteableStepOperationInterface = null;

            // The executed step label reaches the handler before the first hasNext call, so
            // iteration starts with it already known. For a fresh install it is EMPTY_STRING.
            anInstallSequenceHandler.setExectedStepLabel(theInitUP_Information
                    .getUP_InstallRequestEvent().getExecutedStepLabel());
            // The loop has two exits: the handler runs out of steps, or the cancel flag is seen. A
            // sequence with no steps skips the loop entirely and goes straight to the
            // confirmation.
            while (anInstallSequenceHandler.hasNext() && !myIsCancelInstallRequested) {

                // aExecuteableStepOperationInterface is null only in the first iteration. The
                // sequence information is therefore logged once per run, before the first step is
                // fetched.
                logInstallSequenceInfo(aExecuteableStepOperationInterface,
                        anInstallSequenceProxyInterface, theInitUP_Information
                                .getUP_InstallRequestEvent().getExecutedStepLabel());

                aExecuteableStepOperationInterface = anInstallSequenceHandler
                        .nextExecuteableStepOperation();

                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.CurrentStepNumberInSequence,
                        new CurrentStepNumberInSequence(this, ++currentStepNumberInSequence));

                // The step label is published only when an install sequence exists. With a null
                // sequence the step number is still published.
                if (anInstallSequenceProxyInterface != null) {
                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.StepLabel,
                            new StepLabelEvent(this, aExecuteableStepOperationInterface
                                    .getStepLabel(), ValueAVC_Property.ValueAndAVC));
                }
                // Steps run synchronously here, so a cancel requested meanwhile takes effect only
                // at the next loop check. An exception from a step ends the loop and reaches the
                // catches below.
                aExecuteableStepOperationInterface.executeOp();
            }
            try {
                // This unload runs after a loop that finished or was cancelled, and before the
                // response is sent. Its failures are only traced, so they cannot turn a finished
                // install into a rejection.
                DynamicClassLoaderCentral.getInstance().unloadAllLoadModules(theInitUP_Information
                        .getUP_InstallRequestEvent().getUpgradePackageMoExtended());
            } catch (Throwable e) {
                Trace.error(getClass(), "doExecuteInstallSequence(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterfaceanUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean aForcedInstallRequest, FromVersionInformation aFromVersionInformation)",
                        "Throwable caught when trying to unload any dynamic loaded classes", e);
            }
            // The flag is read again here rather than taken from the loop condition. If cancel is
            // set while the last of 7 steps executes, hasNext would have ended the loop anyway,
            // yet the install is still reported as rejected with code 887 and a null text.
            if (myIsCancelInstallRequested == false) {
                ActionEvent anActionEvent = new ActionEvent(this, UpgradePackageConst.AID_INSTALL_FINISHED,
                        UpgradePackageInstaller.EMPTY_STRING);

                UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

                InstallConfirmedEvent anInstallConfirmedEvent = new InstallConfirmedEvent(this);
                UpgradeCoordinator.instance().installResponse(anInstallConfirmedEvent);
            } else {
                ActionEvent anActionEvent = new ActionEvent(this,
                        887, null);

                UpgradeCoordinator.instance().installProgressInformation(anActionEvent);

                InstallRejectedEvent anInstallRejectedEvent = new InstallRejectedEvent(this);
                UpgradeCoordinator.instance().installResponse(anInstallRejectedEvent);
            }

        } catch (NoSuchElementException e) {
            // NoSuchElementException and ExecuteableOperationException are wrapped without
            // tracing; every other Throwable is traced first. All three become InstallException,
            // which handleInstallRequest reports as InstallOfLoadModulesRejectedException with
            // AID_EXCEPTION.
            throw new InstallException(e.toString());
        } catch (ExecuteableOperationException e) {
            throw new InstallException(e.toString());
        } catch (Throwable e) {
            Trace
                    .error(
                            getClass(),
                            "doExecuteInstallSequence(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterfaceanUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean aForcedInstallRequest, FromVersionInformation aFromVersionInformation)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).append(
                                    "\n\tThrowable caught.").toString(), e);
            throw new InstallException(e.toString());
        } finally {
            // Runs on every exit, even after the unload above, so this attempt also covers paths
            // that threw before reaching it. Its failures are traced and never replace the
            // exception being thrown.
            try {
                DynamicClassLoaderCentral.getInstance().unloadAllLoadModules(theInitUP_Information
                        .getUP_InstallRequestEvent().getUpgradePackageMoExtended());
            } catch (Throwable e) {
                Trace
                        .error(
                                getClass(),
                                "doExecuteInstallSequence(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterfaceanUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean aForcedInstallRequest, FromVersionInformation aFromVersionInformation)",
                                "Throwable caught when trying to unload any dynamic loaded classes",
                                e);
            }
        }
    }

    /**
     * Acts only when no step operation has been fetched yet. With a sequence, it logs the sequence
     * label and, for a fresh install only, publishes it as SequenceLabel, leaving a resumed
     * install's label unchanged. Without a sequence, it logs that none is defined for the
     * from-version.
     */
    private void logInstallSequenceInfo(
                                        ExecuteableStepOperationInterface aExecuteableStepOperationInterface,
                                        InstallSequenceProxyInterface anInstallSequenceProxyInterface,
                                        String aExectedStepLabel) {

        if (aExecuteableStepOperationInterface == null) {
            if (anInstallSequenceProxyInterface != null) {
                Trace
                        .log1(
                                getClass(),
                                "logInstallSequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, InstallSequenceProxyInterface anInstallSequenceProxyInterface)",
                                new StringBuffer().append(
                                        "Execution of install using the specified InstallSequence with label: ")
                                        .append(anInstallSequenceProxyInterface.getLabel())
                                        .toString());
                if (anInstallSequenceProxyInterface != null
                        && aExectedStepLabel.equals(UpgradePackageInstaller.EMPTY_STRING)) {
                    ProgressInformationHandler
                            .instance()
                            .firePropertyChange(
                                    NotifyingSystemUpgradePropertyName.SequenceLabel,
                                    new SequenceLabel(this, anInstallSequenceProxyInterface
                                            .getLabel()));
                }
            } else {
                Trace
                        .log1(
                                getClass(),
                                "logInstallSequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, InstallSequenceProxyInterface anInstallSequenceProxyInterface)",
                                "Execution of install when no InstallSequence has been defined for current from version.");
            }
        }
    }

    /**
     * Makes sure the UP is initiated and its control file prepared. When the requested UP type is
     * still Undefined, it runs InitiateHandler.initiateUP for an install action. It then copies
     * the package type, requested type, HSI variant and activated type from the UP MO back onto
     * the request event, changing it for all later readers. Finally it prepares the UCF and
     * bundles the result with the request. An InstallException becomes InitiateException, so
     * handleInstallRequest reports it with code 859 instead of AID_EXCEPTION.
     */
    private InitUP_Information initUP(UP_InstallRequestEvent anInstallRequestEvent)
                                                                                   throws UCF_ValidationException,
                                                                                   InitiateException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "initUP(UP_InstallRequestEvent anInstallRequestEvent)",
                    new StringBuffer().append("anInstallRequestEvent: ").append(
                            anInstallRequestEvent).toString());
        }

        try {
            // Requested types are compared by their int values, not by object identity.
            if (anInstallRequestEvent.getRequestedTypeOfUP().getValue() == RequestedTypeOfUP.Undefined
                    .getValue()) {

                new InitiateHandler()
                        .initiateUP(
                                anInstallRequestEvent.getUpgradePackageMoExtended(),
                                new File(anInstallRequestEvent.upgradePackageOriginalUCF_Path),
                                anInstallRequestEvent.upgradePackageDocumentNumber,
                                anInstallRequestEvent.upgradePackageDocumentRevision,
                                anInstallRequestEvent.ftpServerInformation.ftpServerUCF_Path,
                                ActionResultDataTypeOfInvokedActionValue.Install);
                anInstallRequestEvent.upgradePackageType = anInstallRequestEvent
                        .getUpgradePackageMoExtended().getTypeOfUpgradePackage(null);

                // Refreshed before prepareUCF below, which reads the requested type from the
                // event. Without this step, prepareUCF would pass the Undefined value checked
                // above.
                anInstallRequestEvent.setRequestedTypeOfUP(RequestedTypeOfUP
                        .getInstance(anInstallRequestEvent.getUpgradePackageMoExtended()
                                .getRequestedTypeOfUP(null)));

                anInstallRequestEvent.setHSI_Variant(anInstallRequestEvent
                        .getUpgradePackageMoExtended().getHsiVariantInternal());

                anInstallRequestEvent.activatedTypeOfUP = ActivatedTypeOfUP
                        .getInstance(anInstallRequestEvent.getUpgradePackageMoExtended()
                                .getActivatedTypeOfUP(null));
            }

            UP_AndLM_Information theUP_AndLM_Information = prepareUCF(anInstallRequestEvent);

            InitUP_Information theInitUP_Information = new InitUP_Information(anInstallRequestEvent,
                    theUP_AndLM_Information);

            if (Trace.valid(getClass(), 21)) {
                Trace.debug(getClass(), 21,
                        "initUP(UP_InstallRequestEvent anInstallRequestEvent)",
                        new StringBuffer().append("RETURNS - theInitUP_Information: ").append(
                                theInitUP_Information).toString());
            }

            return theInitUP_Information;
        } catch (UCF_ValidationException e) {
            throw e;
        } catch (InitiateException e) {
            throw e;
        } catch (InstallException e) {
            throw new InitiateException(e.toString());
        } catch (Throwable e) {
            Trace.error(getClass(), "initUP(UP_InstallRequestEvent anInstallRequestEvent)",
                    new StringBuffer().append("anInstallRequestEvent: ").append(
                            anInstallRequestEvent).append("\n\tThrowable caught.").toString(), e);

            throw new InitiateException(e.toString());
        }
    }

    /**
     * Passes the request's document number and revision, product name, production date, original
     * and current UCF paths, UP MO, requested type and FTP UCF path to
     * UpgradePackageControlFileTransformer, and returns the resulting UP and load module
     * information. InstallException passes through. Any other Throwable is traced and wrapped in
     * an InstallException whose text names the class, the method and the request.
     */
    private UP_AndLM_Information prepareUCF(UP_InstallRequestEvent anUP_InstallRequestEvent)
                                                                                            throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "prepareUCF(UP_InstallRequestEvent anUP_InstallRequestEvent)",
                    new StringBuffer().append("anUP_InstallRequestEvent: ").append(
                            anUP_InstallRequestEvent).toString());
        }

        try {

            UpgradePackageControlFileTransformer anUpgradePackageControlFileTransformer = new UpgradePackageControlFileTransformer();

            UP_AndLM_Information theUP_AndLM_Information = anUpgradePackageControlFileTransformer
                    .prepareControlFile(anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                            anUP_InstallRequestEvent.upgradePackageDocumentRevision,
                            anUP_InstallRequestEvent.upgradePackageProductName,
                            anUP_InstallRequestEvent.upgradePackageProductionDate,
                            anUP_InstallRequestEvent.upgradePackageOriginalUCF_Path,
                            anUP_InstallRequestEvent.upgradePackageUCF_Path,
                            anUP_InstallRequestEvent.upgradePackageMO, anUP_InstallRequestEvent
                                    .getRequestedTypeOfUP(),
                            anUP_InstallRequestEvent.ftpServerInformation.ftpServerUCF_Path);

            if (Trace.valid(getClass(), 21)) {
                Trace.debug(getClass(), 21,
                        "prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent)",
                        new StringBuffer().append("\n\tRETURNS (theUP_AndLM_Information): ").append(
                                theUP_AndLM_Information).toString());
            }

            return theUP_AndLM_Information;

        } catch (InstallException e) {
            throw e;
        } catch (Throwable e) {
            Trace.error(getClass(),
                    "prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent)",
                    new StringBuffer().append(
                            "At preparation of the UCF a Throwable was caught.").append(
                            "\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent)
                            .append("\n\tThrowable message: ").append(e).toString(), e);
            throw new InstallException(new StringBuffer().append("Class name: ").append(
                    getClass().getName()).append("\n\tMethod: ").append(
                    "prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent").append(
                    "\n\tAt preparation of the UCF a Throwable was caught.").append(
                    "\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).append(
                    "\n\tThrowable message: ").append(e).toString());
        }
    }

    /**
     * Answers whether pre-upgrade of SU must be the very first thing done. Only the first step is
     * examined, and all three conditions must hold. The step must be a PreUpgradeSu operation.
     * FromVersionHandler.isPreUpgradeSuRequired must agree, given the from-index, the target
     * upgrade logic's compatibility index, the step's phase and forced setting, and the override
     * flag. The upgrade logic's load modules must not already be reported in the adm class path. A
     * null sequence gives false; failures become InstallException.
     */
    private boolean isSU_ToBePreUpgradedFirstOfAll(
                                                   InstallSequenceProxyInterface anInstallSequenceProxyInterface,
                                                   UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface,
                                                   int aFromSU_LogicCompatibilityIndex,
                                                   boolean anIsOverrideForcedPreUpgrade)
                                                                                        throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "isSU_ToBePreUpgradedFirstOfAll(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, boolean anIsOverrideForcedPreUpgrade)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).append(
                                    "\n\taToUpgradeLogicProxyInterface: ").append(
                                    aToUpgradeLogicProxyInterface).append(
                                    "\n\taFromSU_LogicCompatibilityIndex: ").append(
                                    aFromSU_LogicCompatibilityIndex).toString());
        }
        boolean theIsPreUpgradeOfSU_Required = false;

        try {

            // -1 marks an invalid SU logic compatibility index
            if (anInstallSequenceProxyInterface != null
                    && (aFromSU_LogicCompatibilityIndex != -1)) {
                // Any exception while reading the first step or its operation goes to the catch
                // block and becomes InstallException, which handleInstallRequest reports as a
                // rejected install.
                InstallStepInterface firstInstallStepInterface = anInstallSequenceProxyInterface
                        .getFirstStep();
                OperationInterface anOperationInterface = firstInstallStepInterface.getOperation();
                if (anOperationInterface instanceof PreUpgradeSuInterface) {
                    PreUpgradeSuInterface aPreUpgradeSuInterface = (PreUpgradeSuInterface) anOperationInterface;

                    FromVersionHandler aFromVersionHandler = new FromVersionHandler();

                    theIsPreUpgradeOfSU_Required = aFromVersionHandler
                            .isPreUpgradeSuRequired(
                                    aFromSU_LogicCompatibilityIndex,
                                    1,
                                    aToUpgradeLogicProxyInterface.getCompatibilityIndex(),
                                    aPreUpgradeSuInterface.getPhase(),
                                    aPreUpgradeSuInterface.isForcedPreUpgrade(),
                                    anIsOverrideForcedPreUpgrade);
                    if (theIsPreUpgradeOfSU_Required) {

                        Collection theToLoadModuleInformationCollection = aToUpgradeLogicProxyInterface
                                .getLoadModules();
                        // If the load module handler reports the target load modules as contained
                        // in the adm class path, the answer flips back to false. This is the same
                        // test isSU_LMsInClassPath makes, written out inline.
                        if (ServiceFinder.getLoadModuleMO_HandlerInterface().contains(
                                ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath(),
                                theToLoadModuleInformationCollection)) {
                            theIsPreUpgradeOfSU_Required = false;
                        }
                    }
                }

            }

            if (Trace.valid(getClass(), 20)) {
                Trace
                        .debug(
                                getClass(),
                                20,
                                "isSU_ToBePreUpgradedFirstOfAll(FromVersionInformation aFromversionInformation, boolean anIsOverrideForcedPreUpgrade)",
                                new StringBuffer().append(
                                        "RETURNS - theIsPreUpgradeOfSU_Required: ").append(
                                        theIsPreUpgradeOfSU_Required).toString());
            }
            return theIsPreUpgradeOfSU_Required;

        } catch (Throwable e) {
            Trace
                    .error(
                            getClass(),
                            "isSU_ToBePreUpgradedFirstOfAll(FromVersionInformation aFromversionInformation, boolean anIsOverrideForcedPreUpgrade)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).append(
                                    "\n\taFromSU_LogicCompatibilityIndex: ").append(
                                    aFromSU_LogicCompatibilityIndex).append("\n\tThrowable caught")
                                    .toString(), e);

            throw new InstallException(e.toString());
        }
    }

    /**
     * Answers whether pre-upgrade of SU happens anywhere in the sequence. The first step is
     * examined as in isSU_ToBePreUpgradedFirstOfAll. If it does not require pre-upgrade, the
     * search moves to the first later PreUpgradeSu step and uses only that one. Both decisions
     * also need isSU_LMsInClassPath to return true. A null sequence, an invalid from-index or a
     * completed pre-upgrade state gives false without looking at the steps.
     */
    private boolean isSU_ToBePreUpgradedAtAll(
                                              InstallSequenceProxyInterface anInstallSequenceProxyInterface,
                                              UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface,
                                              int aFromSU_LogicCompatibilityIndex,
                                              int aPreUpgradeState,
                                              boolean anIsOverrideForcedPreUpgrade)
                                                                                   throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "isSU_ToBePreUpgradedAtAll(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, int aPreUpgradeState)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).append(
                                    "\n\taToUpgradeLogicProxyInterface: ").append(
                                    aToUpgradeLogicProxyInterface).append(
                                    "\n\taFromSU_LogicCompatibilityIndex: ").append(
                                    aFromSU_LogicCompatibilityIndex).append(
                                    "\n\taPreUpgradeState: ").append(aPreUpgradeState).toString());
        }
        boolean theIsPreUpgradeOfSU_Required = false;

        try {

            // Pre upgrade state 2 means already handled; -1 marks an invalid compatibility index
            if (anInstallSequenceProxyInterface != null
                    && aPreUpgradeState != EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED
                    && aFromSU_LogicCompatibilityIndex != -1) {

                InstallStepInterface theInstallStepInterface = anInstallSequenceProxyInterface
                        .getFirstStep();
                OperationInterface anOperationInterface = theInstallStepInterface.getOperation();

                PreUpgradeSuInterface aPreUpgradeSuInterface = null;
                // One FromVersionHandler serves both the first-step decision and the later search.
                FromVersionHandler aFromVersionHandler = new FromVersionHandler();

                if (anOperationInterface instanceof PreUpgradeSuInterface) {
                    aPreUpgradeSuInterface = (PreUpgradeSuInterface) anOperationInterface;

                    theIsPreUpgradeOfSU_Required = aFromVersionHandler
                            .isPreUpgradeSuRequired(
                                    aFromSU_LogicCompatibilityIndex,
                                    1,
                                    aToUpgradeLogicProxyInterface.getCompatibilityIndex(),
                                    aPreUpgradeSuInterface.getPhase(),
                                    aPreUpgradeSuInterface.isForcedPreUpgrade(),
                                    anIsOverrideForcedPreUpgrade);
                    // A required pre-upgrade still drops to false when isSU_LMsInClassPath reports
                    // the load modules as present.
                    if (theIsPreUpgradeOfSU_Required) {
                        theIsPreUpgradeOfSU_Required = isSU_LMsInClassPath(aToUpgradeLogicProxyInterface);
                    }
                }

                // Also reached when the first step is a PreUpgradeSu that is not required. In a
                // 4-step sequence, i runs from 1 to 3 and visits steps 2, 3 and 4. If step 3 is
                // PreUpgradeSu, its result is final and step 4 is never checked.
                if (theIsPreUpgradeOfSU_Required == false) {
                    /*
                     * Look for the first pre upgrade SU step further on in the
                     * install sequence.
                     */
                    for (int i = 1; i < anInstallSequenceProxyInterface.getNumberOfSteps(); i++) {

                        // Each next step is found through the label of the step before it, so the
                        // walk follows the sequence order from the first step.
                        theInstallStepInterface = anInstallSequenceProxyInterface
                                .getNextStep(theInstallStepInterface.getLabel());
                        if (theInstallStepInterface != null) {
                            anOperationInterface = theInstallStepInterface.getOperation();
                            if (anOperationInterface instanceof PreUpgradeSuInterface) {
                                aPreUpgradeSuInterface = (PreUpgradeSuInterface) anOperationInterface;

                                theIsPreUpgradeOfSU_Required = aFromVersionHandler
                                        .isPreUpgradeSuRequired(
                                                aFromSU_LogicCompatibilityIndex,
                                                1,
                                                aToUpgradeLogicProxyInterface
                                                        .getCompatibilityIndex(),
                                                aPreUpgradeSuInterface.getPhase(),
                                                aPreUpgradeSuInterface.isForcedPreUpgrade(),
                                                anIsOverrideForcedPreUpgrade);
                                if (theIsPreUpgradeOfSU_Required) {
                                    theIsPreUpgradeOfSU_Required = isSU_LMsInClassPath(aToUpgradeLogicProxyInterface);
                                }
                                // Stops at the first later PreUpgradeSu step whether or not it
                                // required pre-upgrade, so any PreUpgradeSu steps after it never
                                // influence the answer.
                                break;
                            }
                        }
                    }
                }
            }

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20,
                        "isSU_ToBePreUpgradedAtAll(FromVersionInformation aFromversionInformation, int aPreUpgradeState)",
                        new StringBuffer().append("RETURNS - theIsPreUpgradeOfSU_Required: ")
                                .append(theIsPreUpgradeOfSU_Required).toString());
            }
            return theIsPreUpgradeOfSU_Required;

        } catch (Throwable e) {
            Trace
                    .error(
                            getClass(),
                            "isSU_ToBePreUpgradedAtAll(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex)",
                            new StringBuffer().append("anInstallSequenceProxyInterface: ").append(
                                    anInstallSequenceProxyInterface).append(
                                    "\n\taSU_LogicCompatibilityIndex: ").append(
                                    aFromSU_LogicCompatibilityIndex).append("\n\tThrowable caught")
                                    .toString(), e);

            throw new InstallException(e.toString());
        }
    }

    /**
     * Returns false when the load module MO handler reports the target upgrade logic's load
     * modules as contained in the adm class path, and true otherwise. The pre-upgrade checks treat
     * true as keeping pre-upgrade required. Any Throwable is traced and wrapped into
     * InstallException.
     */
    private boolean isSU_LMsInClassPath(UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)
                                                                                                 throws InstallException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "isSU_LMsInClassPath(UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)",
                    new StringBuffer().append("aToUpgradeLogicProxyInterface: ").append(
                            aToUpgradeLogicProxyInterface).toString());
        }

        try {
            Collection theToLoadModuleInformationCollection = aToUpgradeLogicProxyInterface
                    .getLoadModules();
            if (ServiceFinder.getLoadModuleMO_HandlerInterface().contains(
                    ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath(),
                    theToLoadModuleInformationCollection)) {
                return false;
            }

        } catch (Throwable e) {
            Trace
                    .error(
                            getClass(),
                            "isSU_ToBePreUpgradedAtAll(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex)",

                            new StringBuffer().append("aToUpgradeLogicProxyInterface: ").append(
                                    aToUpgradeLogicProxyInterface).append("\n\tThrowable caught")
                                    .toString(), e);

            throw new InstallException(e.toString());
        }

        return true;
    }
}
