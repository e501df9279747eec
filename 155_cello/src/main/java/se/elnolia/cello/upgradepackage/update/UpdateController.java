/*
 * Carries out one update request on a worker thread that the constructor starts: updateRequest
 * queues the event, run takes it off the queue, and handleUpdateRequest does the work. A fresh
 * request counts steps and verifies the update, whose answer arrives through propertyChange. It
 * then creates a rollback CV, saves auto-created CV and plug and play settings, and turns them
 * off; a continued request takes those flags and a resume label from the event instead. Both kinds
 * then run the sequence step by step, restore those two settings and create an update-final CV,
 * reporting progress through ProgressInformationHandler. Verification, rejection and rollback CV
 * failures reset the reported state; other failures request a node restart.
 */
package se.elnolia.cello.upgradepackage.update;

import java.util.EventObject;

import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.base.exception.CreationOfRollbackCV_Exception;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.event.actionresult.ActionResultEvent;
import se.elnolia.cello.upgradepackage.main.event.autocreatecv.AutoCreateCV_Event;
import se.elnolia.cello.upgradepackage.main.event.plugandplay.PlugAndPlayOnEvent;
import se.elnolia.cello.upgradepackage.main.event.progresstotal.ProgressTotalEvent;
import se.elnolia.cello.upgradepackage.main.event.rollbackon.RollbackOnEvent;
import se.elnolia.cello.upgradepackage.main.event.sequence.SequenceEvent;
import se.elnolia.cello.upgradepackage.main.event.state.InstallCompletedEvent;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.main.event.state.UpgradeCompletedEvent;
import se.elnolia.cello.upgradepackage.main.event.state.UpgradeExecutingEvent;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.ReplaceConfigSupportMos;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateStepEntity;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.update.exception.UpdateException;
import se.elnolia.cello.upgradepackage.update.exception.UpdateNotAllowedVerifyPhaseRejectionException;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.upgrade.step.AueReportedFailureException;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOperation;
import se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos.ReplaceConfigSupportMOsOp;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeRequestedInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata.ManagedElementDataMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;
import se.elnolia.cello.upgradepackage.verify.VerifyRequestException;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyResponseEvent;

/**
 * Use the Update System Function
 * 
 * 
 */
public class UpdateController implements Runnable, PropertyChangeListener {

    /**
     * Flag indicating if auto create CV is turned ON when update function is
     * activated.
     */
    private boolean myIsAutoCreateCV_TurnedOn = false;

    /**
     * Flag indicating if roll back is ON
     */
    private boolean myIsRollbackOn = false;
    /**
     * Flag indicating if plug and play is ON
     */
    private boolean myIsPlugAndPlayOn = false;

    /**
     * The last executed step label.
     */
    private String myExecutedStep = "";

    /** The BlockingQueue used for indirect events handling. */
    private BlockingQueue myBlockingQueue = new BlockingQueue();

    /**
     * The received verify step response event (Approved or rejected event).
     */
    private VerifyResponseEvent myVerifyResponseEvent = null;

    /**
     * Constructor.
     * 
     */
    public UpdateController() {

        // Starts a worker thread on this object as soon as it is built, so run() is already
        // blocking on the queue before any request arrives. Field initializers run before the
        // constructor body, so myBlockingQueue exists when the thread starts. Callers hand in work
        // with updateRequest. The constructor itself only adds a level 20 trace when that level is
        // enabled.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace.debug(this.getClass(), 20,
                    "UpdateController()");
        }

        // No reference to the thread is kept, so nothing in this class can join or interrupt it;
        // it ends when run() returns after its single event.
        Thread tTheConstructThread = new Thread(this);
        // start() makes run() execute on the new thread, so the constructor returns to its caller
        // without waiting for any update work.
        tTheConstructThread.start();

    } // End of UpdateController()

    /**
     * Cleanup
     * 
     */
    public void cleanup() {

        // Only writes a debug trace. It neither removes the VerifyResult listener nor stops the
        // worker thread; listener removal happens in the finally block of handleUpdateRequest
        // instead.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace.debug(this.getClass(), 20,
                    "cleanup()");
        }
    }// End of cleanup

    /**
     * This method is invoked when value in verifyResult property change
     * 
     * @param anEvent
     *                The property change event.
     */
    public void propertyChange(PropertyChangeEvent anEvent) {

        // Called through ProgressInformationHandler for the VerifyResult property while this
        // object is registered, which handleUpdateRequest arranges only around a fresh update. It
        // runs on whatever thread fires the change, not necessarily on the worker thread. The
        // event's new value must not be null: instanceof is false for null, and the else branch
        // then calls getClass() on it.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "propertyChange(PropertyChangeEvent evt)",
                            new StringBuffer().append("evt: ").append(anEvent)
                                    .toString());
        }

        // Any VerifyResponseEvent is kept, whether it is the confirmed variant or another response
        // subclass; getSequenceInformationToBeUsed tells them apart later.
        if (anEvent.getNewValue() instanceof VerifyResponseEvent) {

            // A later response overwrites an earlier one, so only the most recent verify result
            // decides whether the update may go on.
            myVerifyResponseEvent = (VerifyResponseEvent) anEvent.getNewValue();

        } else {

            // Values of any other type leave myVerifyResponseEvent unchanged and are only logged
            // at info level, naming their class and value.
            Trace
                    .info(
                            this.getClass(),
                            "propertyChange(PropertyChangeEvent evt)",
                            new StringBuffer()
                                    .append(
                                            "Unexpected type of property change value received (ignored).")
                                    .append("\n\tevt: ").append(
                                            anEvent.getNewValue().getClass()
                                                    .getName()).append(
                                            "\n\tevt: ").append(
                                            anEvent.getNewValue()).toString());
        }
    }

    /**
     * Main thread method. <br>
     * <br>
     * The method is invoked when the thread is started. <br>
     * <br>
     * In the method the thread idle waits for an event that is put on the
     * queue and performs the action.
     * 
     */
    public void run() {

        // Worker body started by the constructor. It blocks in dequeue until updateRequest
        // supplies an event, handles exactly that one event, and then returns. The thread and this
        // controller therefore serve a single request; events enqueued afterwards are never taken
        // off the queue.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace.debug(this.getClass(), 20,
                    "run()");
        }

        // Level 22 traces mark the start and the end of the worker thread, separate from the level
        // 20 method-entry traces.
        if (Trace.valid(this.getClass(), 22) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            22,
                            "run ( )",
                            "New thread handling System Upgrade function UPDATE has been started.");
        }

        // Declared outside the try so both catch blocks can put it in their messages; it stays
        // null if dequeue itself fails, and the messages then print null.
        EventObject tTheEvent = null;

        try {

            // Blocks the worker thread until an event is enqueued. The cast assumes the queue
            // holds only EventObject instances; anything else raises ClassCastException, which
            // lands in the Throwable handler and takes the restart path.
            tTheEvent = (EventObject) myBlockingQueue.dequeue();

            if (Trace.valid(this.getClass(), 22) == true) {
                Trace
                        .debug(this.getClass(),
                                22, "run ()",
                                new StringBuffer().append("Received event: ")
                                        .append(tTheEvent.getClass().getName())
                                        .append("\n\tEventData: ").append(
                                                tTheEvent).toString());
            }

            // Only UpdateRequestEvent is acted on. Any other event is logged as a warning, and the
            // thread then ends without answering the coordinator.
            if (tTheEvent instanceof UpdateRequestEvent) {

                // handleUpdateRequest catches every Throwable from its own work and answers the
                // coordinator in its finally block. The handlers below are therefore reached only
                // by exceptions raised outside that inner try, such as from dequeue or from the
                // finally block itself.
                handleUpdateRequest((UpdateRequestEvent) tTheEvent);

            } else { // Unexpected event received

                Trace
                        .warning(
                                this.getClass(),
                                "run ()",
                                new StringBuffer()
                                        .append(
                                                "Unexected event received (ignored)")
                                        .append("\n\tReceived event: ").append(
                                                tTheEvent.getClass().getName())
                                        .append("\n\tEventData: ").append(
                                                tTheEvent).toString());

            }

        } catch (UpdateException anUpdateException) { // Caught while waiting
            // for an event or
            // executing the received
            // event

            Trace
                    .info(
                            this.getClass(),
                            "run()",
                            new StringBuffer()
                                    .append(
                                            "UpdateException caught while waiting for an event or executing an received event (this should not happen).")
                                    .append("\n\ttheRequestEvent: ").append(
                                            tTheEvent).append(
                                            "\n\tUpdateException data: ")
                                    .append(anUpdateException.toString())
                                    .toString());

        } catch (Throwable aThrowable) { // Caught while waiting for an event or
            // executing the received event
            Trace
                    .error(
                            this.getClass(),
                            "run()",
                            new StringBuffer()
                                    .append(
                                            "The execution of the update function failed.")
                                    .append(
                                            "\n\tThe update request is aborted and rollback is requested i.e. node restart is invoked.")
                                    .append(
                                            "\n\tThrowable caught while waiting for an event or executing an received event.")
                                    .append("theRequestEvent: ").append(
                                            tTheEvent).toString(), aThrowable);

            // A failure here may have left the node partly changed, so the generic handler asks
            // for a node restart rather than resetting state values. handleUpdateFailureRollback
            // logs but does not rethrow, so the coordinator call after it still runs.
            handleUpdateFailureRollback(new StringBuffer().append(
                    "The execution of the update function failed.").append(
                    "\n\tThe update request is aborted and rollback is requested i.e. node restart is invoked.").append(
                    "\n\ttheRequestEvent: ").append(tTheEvent).append(
                    "\n\tThrowable: ").append(aThrowable).append(
                    "\n\tThrowable data: ").append(aThrowable.toString())
                    .toString());
            // Reports completion to the coordinator, because a Throwable reaching this handler may
            // have bypassed the same call in the finally block of handleUpdateRequest.
            UpgradeCoordinator.instance().updateResponse();
        }

        // The closing level 22 trace is written on every path out of the try, whether the event
        // was handled, ignored or failed.
        if (Trace.valid(this.getClass(), 22) == true) {
            Trace
                    .debug(this.getClass(), 22,
                            "run ( )",
                            "Thread handling System Upgrade function UPDATE is now stopped.");
        }

        // Flushes buffered trace output before the thread ends, so the last entries of this
        // request reach the trace file.
        Trace.flushToTraceFile();
    } // End of run()

    /**
     * Request to activate Update function with update function requested
     * information data. The method is used for putting a requested update event
     * on the main event queue.
     * 
     * 
     * @param anUpdateRequestEvent
     *            Update Function requested information data,
     *            <code>UpdateRequestEvent</code>.
     */
    public void updateRequest(UpdateRequestEvent anUpdateRequestEvent) {

        // Entry point for callers on other threads. It only enqueues the event and returns at
        // once, leaving all work to the worker thread. Because run() dequeues a single event, only
        // the first request given to an instance is carried out.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "updateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer().append("anUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).toString());
        }

        myBlockingQueue.enqueue(anUpdateRequestEvent);

    } // End of updateRequest(UpdateRequestEvent anUpdateRequestEvent)

    /**
     * Create an update-final CV.
     * 
     * @param anUpdateRequestEvent
     *            Update Function requested information data,
     *            <code>UpdateRequestEvent</code>.
     * 
     * @throws UpdateException
     */
    private void createUpdateFinalCV(UpdateRequestEvent anUpdateRequestEvent)
            throws UpdateException {

        // Final step of a successful update, called by handleUpdateRequest after the sequence has
        // run and the saved settings have been written back. It points the CV handler at this
        // request's upgrade package, reads the current startable CV, resets a pre-upgrade state of
        // 2, creates the update-final CV and records its rollback data. Handler exceptions and any
        // other Throwable both come back as UpdateException, which handleUpdateRequest answers
        // with a node restart.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "createUpdateFinalCV(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer().append("anUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).toString());
        }

        try {

            // The handler is looked up on each call through ServiceFinder rather than kept in a
            // field.
            ConfigurationVersionMO_HandlerInterface
                    aCVHandlerInterface = ServiceFinder
                            .getConfigurationVersionMO_HandlerInterface();

            // Done first, with null as the second argument, so the CV calls below come after the
            // handler has been given this request's upgrade package MO.
            aCVHandlerInterface.setCurrentUpgradePackage(anUpdateRequestEvent.upgradePackageMO, null);

            // Read before the final CV is created, so aNewCVId names the CV that was startable
            // beforehand, not the one created below. That same id is passed to both handler calls
            // that follow.
            String aNewCVId = aCVHandlerInterface.getStartableCV();

            if (Trace.valid(this.getClass(), 22) == true) {
                Trace
                        .debug(
                                this.getClass(),
                                22,
                                "createUpdateFinalCV(UpdateRequestEvent anUpdateRequestEvent",
                                new StringBuffer()
                                        .append(
                                                "CV currently set as startable: ")
                                        .append(aNewCVId).toString());
            }

            // Only the value 2 is changed, and it becomes 0; any other pre-upgrade state is left
            // as it is. The getter is called with null as its argument.
            if (anUpdateRequestEvent.upgradePackageMO.getPreUpgradeState(null) == 2) {

                anUpdateRequestEvent.upgradePackageMO.setPreUpgradeState(0);

            }

            // Logged at log1 level without a guard, so CV creation shows in the trace even when
            // debug tracing is off.
            Trace.log1(this.getClass(),
                    "createUpdateFinalCV(UpdateRequestEvent anUpdateRequestEvent)",
                    "Create an update final CV.");

            // Document number and revision come from the request; the third argument is the
            // constant false and the fourth is the previously startable id read above.
            aCVHandlerInterface.createUpgradeFinalCV_AndSetStartable(anUpdateRequestEvent.documentNumber,
                    anUpdateRequestEvent.documentRevision,
                    false, aNewCVId);
            
            // myIsRollbackOn holds the value read by saveOriginConfigurationData on a fresh
            // update, or the event's isRollbackForCV_On on a continued one. It is not written back
            // anywhere else in this class, so this is the only place it reaches the CV data.
            aCVHandlerInterface.setRollbackDataForUpgradeFinalCV(aNewCVId, myIsRollbackOn);

        } catch (ConfigurationVersionMO_HandlerException anException) {

            // The handler exception is reduced to its text; its stack trace is not carried into
            // the UpdateException.
            throw new UpdateException(anException.toString());

        } catch (Throwable aThrowable) {

            // Any other Throwable is logged here with its stack trace before being turned into an
            // UpdateException, because the thrown exception keeps only text.
            Trace
                    .error(
                            this.getClass(),
                            "createUpdateFinalCV(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer().append(
                                    "Throwable caught when ...").append(
                                    "\n\tanUpdateRequestEvent: ").append(
                                    anUpdateRequestEvent).toString(),
                            aThrowable);

            throw new UpdateException(new StringBuffer().append("Class: ")
                    .append(this).append("\n\tClass Name: ").append(
                            this.getClass().getName()).append("\n\t").append(
                            "createUpdateFinalCV(UpdateRequestEvent anUpdateRequestEvent)").append(
                            "\n\tThrowable caught when ...").append(
                            "\n\tanUpdateRequestEvent: ").append(
                            anUpdateRequestEvent).append("\n\tThrowable: ")
                    .append(aThrowable).append("\n\tThrowable data: ").append(
                            aThrowable.toString()).toString());
        }
    } // End of createUpdateFinalCV(UpdateRequestEvent
    // anUpdateRequestEvent)

    /**
     * Create an update-rollback CV.
     * 
     * @param aProductNumber
     *                The Product Number of the Upgrade Package.
     * @param aProductRevision
     *                The Product Revision Number of the Upgrade Package.
     * 
     */
    private void createUpdateRollbackCV(String aProductNumber,
            String aProductRevision) throws CreationOfRollbackCV_Exception {

        // Called once per fresh update, after verification succeeded and before any node setting
        // is changed. It records the startable CV, creates a rollback CV and makes it startable,
        // and deletes older install and rollback CVs as well as CVs with the listed reasons. It
        // then puts the old startable CV first in the rollback list. Every failure surfaces as
        // CreationOfRollbackCV_Exception, which handleUpdateRequest answers through
        // handleUpdateFailure without a restart.
        final String TheMethodName = "createUpdateRollbackCV(String aProductNumber, String aProductRevision)";

        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(this.getClass(),
                            20, TheMethodName,
                            new StringBuffer().append("aProductNumber: ")
                                    .append(aProductNumber).append(
                                            "\n\taProductRevision: ").append(
                                            aProductRevision).toString());
        }

        try {

            ConfigurationVersionMO_HandlerInterface
                    aCVHandlerInterface = ServiceFinder
                            .getConfigurationVersionMO_HandlerInterface();
            // Read before the rollback CV is created and set startable, so the CV that was
            // startable when this method began can still be named at the end.
            String aStartableCV_Id = aCVHandlerInterface
                    .getStartableCV();

            if (Trace.valid(this.getClass(), 22) == true) {
                Trace.debug(this.getClass(), 22,
                        TheMethodName, new StringBuffer().append(
                                "CV currently set as startable: ").append(
                                aStartableCV_Id).toString());
            }

            // Create a rollback CV based on startable CV
            Trace.log1(this.getClass(), TheMethodName,
                    "Creating an update rollback CV.");

            // The id returned for the new rollback CV is handed to the first deletion call,
            // together with the product number and revision.
            String aNewCVId = aCVHandlerInterface.createUpgradeRollbackCV_AndSetStartable(aProductNumber, aProductRevision);

            // Delete any install CV's or old rollback CV's
            Trace.log1(this.getClass(), TheMethodName,
                    "Deleting any install CV's and old rollbacks CV's...");
            // Both deletions run after the new rollback CV exists and before the rollback list is
            // set. A failure in either also ends as CreationOfRollbackCV_Exception, although the
            // new CV has then already been created.
            aCVHandlerInterface.deleteInstallCVsAndOldRollbackCVs(aProductNumber, aProductRevision, aNewCVId);
            // Passes the three reason codes as an array, together with the product number and
            // revision.
            aCVHandlerInterface.deleteCVsWithReasons(new String[]{
                "Ir",
                "Vr",
                "Vf",
            }, aProductNumber, aProductRevision);


            // Set old startable CV id as first CV id in the rollback list
            Trace
                    .log1(
                            this.getClass(),
                            TheMethodName,
                            "Setting the old startable CV first in the rollback list...");

            // Uses the id read before the new CV was created, which is why the startable CV is
            // fetched at the start of the method.
            aCVHandlerInterface.setRollbackDataForUpgradeRollbackCV(aStartableCV_Id);

        } catch (ConfigurationVersionMO_HandlerException anException) {

            // Handler failures keep only their text. The CreationOfRollbackCV_Exception type is
            // what routes the request to the failure handling without a restart.
            throw new CreationOfRollbackCV_Exception(anException.toString());

        } catch (Throwable aThrowable) {

            // Unexpected Throwables are logged with their stack trace, then thrown as the same
            // exception type, so they too avoid the restart path.
            Trace
                    .error(
                            this.getClass(),
                            TheMethodName,
                            new StringBuffer()
                                    .append(
                                            "Throwable caught when trying to create the rollback CV for the Update function.")
                                    .append("\n\taProductNumber: ").append(
                                            aProductNumber).append(
                                            "\n\taProductRevision: ").append(
                                            aProductRevision).toString(),
                            aThrowable);

            throw new CreationOfRollbackCV_Exception(new StringBuffer().append(
                    "Class: ").append(this).append("\n\tClass Name: ").append(
                    this.getClass().getName()).append("\n\t").append(
                    TheMethodName).append("\n\tThrowable caught when ")
                    .append("trying to create the rollback CV for the Update function.").append(
                            "\n\taProductNumber: ").append(aProductNumber)
                    .append("\n\taProductRevision: ")
                    .append(aProductRevision).append("\n\tThrowable: ").append(
                            aThrowable).append("\n\tThrowable data: ").append(
                            aThrowable.toString()).toString());
        }
    } // End of createUpdateRollbackCV(String aProductNumber, String
    // aProductRevision)

    /**
     * Get Sequence Information the will be used when executing the update
     * function.
     * 
     * @return Information regarding witch update sequence that should be used.
     * 
     * @throws UpdateNotAllowedVerifyPhaseRejectionException
     */
    private SequenceInformation getSequenceInformationToBeUsed()
            throws UpdateNotAllowedVerifyPhaseRejectionException {

        // Decides from the verify response stored by propertyChange whether the update may run.
        // The verification phase must already have delivered its VerifyResult before this call, or
        // the field is still null. A confirmed response is acknowledged to agents with an
        // ActionResult event, and its first supported sequence is returned. Every other outcome,
        // including a null field or a failure while reading the sequence, ends as
        // UpdateNotAllowedVerifyPhaseRejectionException.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "determineIfUpdateIsAllowed(VerifyResponseEvent anVerifyResponseEvent)",
                            new StringBuffer().append("myVerifyResponseEvent: ")
                                    .append(myVerifyResponseEvent).toString());
        }

        try {

            // Other response subclasses and a null field both fail this test and take the
            // rejection branch.
            if (myVerifyResponseEvent instanceof BlockingVerifyInformationConfirmedEvent) {

                // Send information to agents for administration of the result
                // action (only AVC OK is required in this case).
                notifyListeners(
                        NotifyingSystemUpgradePropertyName.ActionResult,
                        new ActionResultEvent(this, myVerifyResponseEvent));

                // Only the first entry of the supported sequence information is used; its
                // currentCase and label drive the rest of handleUpdateRequest.
                return ((BlockingVerifyInformationConfirmedEvent) myVerifyResponseEvent).supportedSequenceInformation
                        .getFirstSequenceInformation();

            } else {

                // When myVerifyResponseEvent is null, calling toString() on it while building this
                // message throws NullPointerException instead. The Throwable handler below catches
                // that and throws the same rejection type, so the caller sees a rejection either
                // way.
                throw new UpdateNotAllowedVerifyPhaseRejectionException(
                        new StringBuffer()
                                .append("Class: ")
                                .append(this)
                                .append("\n\tClass Name: ")
                                .append(this.getClass().getName())
                                .append(
                                        "\n\tdetermineIfUpdateIsAllowed(VerifyResponseEvent anVerifyResponseEvent)")
                                .append(
                                        "\n\tThe verification phase for update returned an unexpected variant of result.")
                                .append(
                                        "\n\tThe update is therefor not allowed to be executed.")
                                .append("\n\tVerifyRejectedEvent: ").append(
                                        myVerifyResponseEvent.toString())
                                .toString());

            }

        } catch (UpdateNotAllowedVerifyPhaseRejectionException anException) {

            // Rethrown unchanged so the Throwable handler below does not wrap it a second time.
            throw anException;

        } catch (Throwable aThrowable) {

            Trace
                    .error(
                            this.getClass(),
                            "determineIfUpdateIsAllowed(VerifyResponseEvent anVerifyResponseEvent)",
                            new StringBuffer().append(
                                    "Throwable caught when ...").append(
                                    "\n\tmyVerifyResponseEvent: ").append(
                                    myVerifyResponseEvent).toString(),
                            aThrowable);

            // Also wraps a failure of the ActionResult notification or of
            // getFirstSequenceInformation. All of them count as a rejection, which
            // handleUpdateRequest answers without a restart.
            throw new UpdateNotAllowedVerifyPhaseRejectionException(
                    new StringBuffer().append("Class: ").append(this).append(
                            "\n\tClass Name: ").append(this.getClass().getName()).append(
                            "\n\t").append(
                            "determineIfUpdateIsAllowed(VerifyResponseEvent anVerifyResponseEvent)").append(
                            "\n\tThrowable caught when ...").append(
                            "\n\tmyVerifyResponseEvent: ").append(
                            myVerifyResponseEvent).append("\n\tThrowable: ")
                            .append(aThrowable).append(
                                    "\n\tThrowable data: ").append(
                                    aThrowable.toString()).toString());
        }
    } // End of determineIfUpdateIsAllowed(VerifyResponseEvent
    // anVerifyResponseEvent)

    /**
     * Disable auto create CV and plug in play when running the function.
     * 
     * @throws UpdateException
     */
    private void disableInteractingFunctions() throws UpdateException {

        // Turns off auto-created CVs and plug and play while the update runs. It is called on a
        // fresh request right after saveOriginConfigurationData has stored their previous values,
        // which setBackOriginConfiguration writes back after the sequence. It runs after the
        // rollback CV exists, and its UpdateException makes handleUpdateRequest request a node
        // restart.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace.debug(this.getClass(), 20,
                    "disableInteractingFunctions()");
        }

        // Kept outside the try so the catch blocks can roll the transaction back; it stays null if
        // Transaction.create fails.
        Control aContorl = null;
        Coordinator aCoordinator = null;

        try {

            aContorl = Transaction.create();
            // The coordinator obtained here is what ties the auto-create CV change below to this
            // transaction.
            aCoordinator = Transaction.getCoordinator(aContorl);

            ServiceFinder.getConfigurationVersionMO_HandlerInterface()
                    .setAutoCreatedCVIsTurnedOn(false, aCoordinator);

            // Only the auto-create CV change is inside the transaction, and it is committed before
            // plug and play is turned off.
            Transaction.commit(aContorl);

            // Called without a transaction argument, so this change is not covered by the commit
            // above or the rollbacks below.
            ServiceFinder.getManagedElementDataMO_HandlerInterface()
                    .disablePlugAndPlay();

        } catch (ConfigurationVersionMO_HandlerException anException) {

            // A CV handler exception rolls the transaction back and is rethrown as UpdateException
            // carrying only its text.
            Transaction.rollback(aContorl);
            throw new UpdateException(anException.toString());

        } catch (Throwable aThrowable) {

            Trace.error(this.getClass(), "saveOriginConfigurationData ()",
                    "Throwable caught while disabling interacting functions...",
                    aThrowable);

            // Other Throwables are logged, rolled back the same way and wrapped with the method
            // name and the Throwable's text.
            Transaction.rollback(aContorl);
            throw new UpdateException(new StringBuffer().append("Class: ")
                    .append(this).append("\n\tClass Name: ").append(
                            this.getClass().getName()).append("\n\t").append(
                            "disableInteractingFunctions()").append(
                            "\n\tThrowable caught when trying to ").append(
                            "disabling interacting functions....").append(
                            "\n\tThrowable: ").append(aThrowable).append(
                            "\n\tThrowable data: ").append(
                            aThrowable.toString()).toString());
        }
    } // End of disableInteractingFunctions()

    /**
     * Execute the update sequence.
     * 
     * @param anUpdateRequestEvent
     *                Update Function requested information data,
     *                <code>UpdateRequestEvent</code>.
     * @param anUpdateCaseID
     *                The update case id for the executed update sequence label.
     * 
     * @throws UpdateException
     */
    private void executeUpdateSequence(
            UpdateRequestEvent anUpdateRequestEvent, String anUpdateCaseID)
            throws UpdateException {

        // Runs every remaining step of the update sequence for this upgrade package. The sequence
        // proxy is looked up from the document number, revision and original UCF path, while each
        // step operation gets the new UCF path and the case id. Progress is tracked in
        // myExecutedStep, which starts empty on a fresh request and holds the event's stepLabel on
        // a continued one.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "executeUpdateSequence(UpdateRequestEvent anUpdateRequestEvent, String anUpdateCaseID)",
                            new StringBuffer().append("anUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).append(
                                            "\n\tanUpdateCaseID: ").append(
                                            anUpdateCaseID).toString());
        }

        // Logged at log1 level without a guard, so the chosen case id appears in the trace even
        // when debug tracing is off.
        Trace
                .log1(
                        this.getClass(),
                        "executeUpdateSequence(UpdateRequestEvent anUpdateRequestEvent, String anUpdateCaseID)",
                        new StringBuffer().append("anUpdateCaseID: ").append(
                                anUpdateCaseID).toString());

        try {

            // Create the Proxy interface to be used
            ProxyHelper aProxyHelper = new ProxyHelper();
            // Same lookup, with the same arguments, that calculateNumberOfSteps uses, so the steps
            // counted for progress and the steps executed come from one sequence.
            UpdateSequenceProxyInterface anUpdateSequenceProxyInterface = aProxyHelper.getUpdateSequenceProxyInterface(anUpdateRequestEvent.documentNumber,
                    anUpdateRequestEvent.documentRevision,
                    anUpdateRequestEvent.originalUCF_Path);

            // Unlike in calculateNumberOfSteps, where it only leaves the count short, a missing
            // sequence is a failure here. The rollback CV already exists at this point, so the
            // UpdateException leads to a node restart.
            if (anUpdateSequenceProxyInterface == null) {

                throw new UpdateException(
                        new StringBuffer()
                                .append("Class: ")
                                .append(this)
                                .append("\n\tClass Name: ")
                                .append(this.getClass().getName())
                                .append(
                                        "\n\texecuteUpdateSequence(UpdateRequestEvent anUpdateRequestEvent, String anUpdateCaseID)")
                                .append(
                                        "\n\tCan't execute the update sequence due to no UpdateSequence was found (this should not happen...).")
                                .append("\n\tanUpdateRequestEvent: ").append(
                                        anUpdateRequestEvent).append(
                                        "\n\tanUpdateCaseID: ").append(
                                        anUpdateCaseID).toString());
            }

            // Execute the update sequence, one step at the time
            Object tempObject = null;

            // The label of the last executed step is passed to the proxy on each pass.
            // getUpdateOperation replaces it with the label of the step it returns before that
            // step runs, so a continued update asks for steps after the stepLabel it was given.
            // The loop ends only when the proxy reports no next step or an exception escapes.
            while (anUpdateSequenceProxyInterface
                    .hasNextUpdateStep(myExecutedStep)) {

                // Each returned operation is executed right away, before the proxy is asked for
                // the next step, so steps run strictly one after another on the worker thread.
                tempObject = getUpdateOperation(anUpdateCaseID,
                        anUpdateSequenceProxyInterface,
                        anUpdateRequestEvent.ucfPath);

                ((ExecutableOperation) tempObject).executeOperation();

            }

        } catch (UpdateException anException) {

            // UpdateExceptions from getUpdateOperation or the null check above pass through
            // unchanged. Everything else, including exceptions thrown by an operation, is logged
            // and wrapped below.
            throw anException;

        } catch (Throwable aThrowable) {

            Trace
                    .error(
                            this.getClass(),
                            "executeUpdateSequence(UpdateRequestEvent anUpdateRequestEvent, String anUpdateCaseID)",
                            new StringBuffer()
                                    .append(
                                            "Throwable caught while saving origin configuration data...")
                                    .append(
                                            "\n\tanUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).append(
                                            "\n\tanUpdateCaseID: ").append(
                                            anUpdateCaseID).toString(),
                            aThrowable);

            throw new UpdateException(
                    new StringBuffer()
                            .append("Class: ")
                            .append(this)
                            .append(
                                    "\n\tClass Name: ")
                            .append(
                                    this.getClass().getName())
                            .append(
                                    "\n\texecuteUpdateSequence(UpdateRequestEvent anUpdateRequestEvent, String anUpdateCaseID)").append(
                                    "\n\tanUpdateRequestEvent: ").append(
                                    anUpdateRequestEvent).append(
                                    "\n\tanUpdateCaseID: ").append(
                                    anUpdateCaseID)
                            .append(
                                    "\n\tThrowable caught when trying to ").append(
                                    "....").append("\n\tThrowable: ").append(
                                    aThrowable).append(
                                    "\n\tThrowable data: ").append(
                                    aThrowable.toString()).toString());
        }
    } // End of executeUpdateSequence(UpdateRequestEvent anUpdateRequestEvent,
    // String anUpdateCaseID)

    /**
     * Get an Update Operation Holder object for the next update operation to be
     * executed.
     * 
     * @param aSequenceCaseID
     *                The Sequence Case ID.
     * @param anUpdateSequenceProxyInterface
     *                The update sequence.
     * @param anUCF_Path
     *                The new production UCF path.
     * 
     * @return Returns a Update Operation Holder object,
     *         <code>ExecutableOperation</code>, for the update step that is to
     *         be executed.
     * 
     * @throws UpdateException
     */
    private ExecutableOperation getUpdateOperation(String aSequenceCaseID,
            UpdateSequenceProxyInterface anUpdateSequenceProxyInterface,
            String anUCF_Path) throws UpdateException {

        // Fetches the step that follows myExecutedStep and turns it into a runnable operation.
        // Only ReplaceConfigSupportMos steps are supported: for one of those, the step label is
        // recorded and announced, and a ReplaceConfigSupportMOsOp is built from the UCF path and
        // the case id. Any other entity, including null from the proxy, raises UpdateException and
        // aborts the sequence.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "getUpdateOperation(String aSequenceCaseID, UpdateSequenceProxyInterface anUpdateSequenceProxyInterface, String anUCF_Path)",
                            new StringBuffer().append("aSequenceCaseID: ")
                                    .append(aSequenceCaseID).append(
                                            "\n\tanUpdateSequenceProxyInterface: ").append(
                                            anUpdateSequenceProxyInterface)
                                    .append("\n\tanUCF_Path: ").append(
                                            anUCF_Path).toString());
        }

        try {

            // Called with the same label the loop has just passed to hasNextUpdateStep, so both
            // calls refer to the same position in the sequence.
            UpdateStepEntity anUpdateStepEntity = anUpdateSequenceProxyInterface.nextUpdateStep(myExecutedStep);

            // instanceof is false for null, so a null entity is reported as an unsupported step.
            // The label is stored before the operation runs, so if the operation then fails,
            // myExecutedStep already names that step.
            if (anUpdateStepEntity instanceof ReplaceConfigSupportMos) { // A
                // ReplaceConfigSupportMos
                // update step is
                // detected
                // Update progress information
                myExecutedStep = anUpdateStepEntity.updateStepLabel;

                // Send information to agents for administration of the
                // executed update step
                notifyListeners(NotifyingSystemUpgradePropertyName.StepLabel,
                        new StepLabelEvent(this, anUpdateStepEntity.updateStepLabel, ValueAVC_Property.ValueAndAVC));

                // The operation is created but not run here; executeUpdateSequence calls
                // executeOperation on it.
                return new ReplaceConfigSupportMOsOp(anUCF_Path, aSequenceCaseID);

            } else // Unsupported update step is detected
            {

                throw new UpdateException(
                        new StringBuffer()
                                .append("Class: ")
                                .append(this)
                                .append("\n\tClass Name: ")
                                .append(this.getClass().getName())
                                .append(
                                        "\n\tgetUpdateOperation(String anUpdateStepLabel)")
                                .append(
                                        "\n\tUnsupported update step detected (aborting the execution of the update function).")
                                .append("\n\taSequenceCaseID: ").append(
                                        aSequenceCaseID).append(
                                        "\n\tanUpdateSequenceProxyInterface: ")
                                .append(anUpdateSequenceProxyInterface)
                                .append("\n\tanUCF_Path: ").append(anUCF_Path)
                                .toString());

            }

        } catch (UpdateException anException) {

            // Rethrown unchanged so the unsupported-step exception is not logged and wrapped a
            // second time.
            throw anException;

        } catch (Throwable aThrowable) {

            // Covers failures of the proxy call or of the StepLabel notification, which are logged
            // and rethrown as UpdateException.
            Trace
                    .error(
                            this.getClass(),
                            "getUpdateOperation(String anUpdateStepLabel)",
                            new StringBuffer()
                                    .append(
                                            "Throwable caught when retreiving an update operation to execute.")
                                    .append(
                                            "\n\taSequenceCaseID: ").append(
                                            aSequenceCaseID).append(
                                            "\n\tanUpdateSequenceProxyInterface: ")
                                    .append(anUpdateSequenceProxyInterface)
                                    .append("\n\tanUCF_Path: ").append(
                                            anUCF_Path).toString(),
                            aThrowable);

            throw new UpdateException(
                    new StringBuffer()
                            .append("Class: ")
                            .append(this)
                            .append("\n\tClass Name: ")
                            .append(this.getClass().getName())
                            .append(
                                    "\n\tgetUpdateOperation(String anUpdateStepLabel)")
                            .append(
                                    "\n\tThrowable caught when retreiving an update operation to execute.")
                            .append(
                                    "\n\taSequenceCaseID: ").append(
                                    aSequenceCaseID).append(
                                    "\n\tanUpdateSequenceProxyInterface: ")
                            .append(anUpdateSequenceProxyInterface).append(
                                    "\n\tanUCF_Path: ").append(anUCF_Path)
                            .append("\n\tThrowable: ").append(aThrowable)
                            .append("\n\tThrowable data: ").append(
                                    aThrowable.toString()).toString());

        }
    } // End of getUpdateOperation(String anUpdateStepLabel)

    /**
     * Handle a failure of the request without to trigger a node restart (no
     * changes has effected the node i.e. rollback is not needed).
     * 
     * @param anUpdateRequestEvent
     *                Update Function requested information data,
     *                <code>UpdateRequestEvent</code>.
     * @param aReason
     *                The reason and data of the error.
     * @param anUpdateReason
     *                The exception describing the failure.
     * 
     */
    private void handleUpdateFailure(UpdateRequestEvent anUpdateRequestEvent,
            String aReason, UpgradePackageException anUpdateReason) {

        // Failure handling for the cases handleUpdateRequest treats as leaving node configuration
        // unchanged: verification failure, rejection, an AUE-reported failure and failure to
        // create the rollback CV. It publishes the failure with its exception, resets the progress
        // total to 0, clears the step label and returns progress to idle. It then sets the state
        // back and clears the stored previous state. If any of that throws, it escalates to
        // handleUpdateFailureRollback and thus to a node restart.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "handleUpdateFailure(UpdateRequestEvent anUpdateRequestEvent, String aReason, UpgradePackageException anUpdateException)",
                            new StringBuffer().append("anUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).append(
                                            "\n\taReason: ").append(aReason)
                                    .append("\n\tanUpdateException: ").append(
                                            anUpdateReason).toString());
        }

        try {

            // Send progress information to agents (test progress and set back
            // state information in the MO to start value)

            UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(
                    this, aReason, anUpdateReason);

            // The reason text and the exception travel in one information object, so agents
            // receive both together.
            notifyListeners(NotifyingSystemUpgradePropertyName.ProgressInformation,
                    anUpgradeExecutionFailedInformation);

            // Send progress information to agents (test progress and set back
            // state information in the MO)
            notifyListeners(NotifyingSystemUpgradePropertyName.ProgressTotal,
                    new ProgressTotalEvent(this, 0));

            // An empty label clears the step label shown to agents.
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.StepLabel,
                    new StepLabelEvent(this, ""));

            // Idle progress is sent after the failure information, so the failure notice reaches
            // agents before progress returns to idle.
            notifyListeners(NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new IdleProgressInformation(this));

            // Created only so its identifier can be compared with the state the request started
            // from.
            StateEvent anSU_InstallState = new InstallCompletedEvent(this);

            // If the request started in the install-completed state, that state is sent again;
            // from any other origin state, the package is reported as upgrade-completed.
            if (anSU_InstallState.identifier == anUpdateRequestEvent.originState) {

                notifyListeners(NotifyingSystemUpgradePropertyName.State,
                        anSU_InstallState);

            } else {

                // Send state information to agents
                notifyListeners(NotifyingSystemUpgradePropertyName.State,
                        new UpgradeCompletedEvent(this));

            }

            // The state is back, so there is no previous state to put back any more.
            anUpdateRequestEvent.upgradePackageMO.setPreviousState(-1);

        } catch (Throwable aThrowable) {

            // A failure while reporting the reset values is escalated to the node restart path.
            // Neither this handler nor handleUpdateFailureRollback rethrows.
            Trace
                    .error(
                            this.getClass(),
                            "handleUpdateFailure(UpdateRequestEvent anUpdateRequestEvent, String aReason, UpgradePackageException anUpdateException)",
                            new StringBuffer().append(
                                    "Throwable caught when ...").append(
                                    "\n\tanUpdateRequestEvent: ").append(
                                    anUpdateRequestEvent).append(
                                    "\n\taReason: ").append(aReason).append(
                                    "\n\tanUpdateException: ").append(
                                    anUpdateReason).toString(), aThrowable);

            handleUpdateFailureRollback(new StringBuffer()
                    .append(
                            "The execution of the update function failed and when trying to set back properties to origin")
                    .append(
                            "\n\tvalues a failure has been detected and therefor a node restart need to be invoked (i.e. a rollback is requested).")
                    .append(
                            "\n\tThe update request is aborted and rollback is requested i.e. node restart is invoked.")
                    .append("\n\tanUpdateRequestEvent: ").append(
                            anUpdateRequestEvent).append("\n\tThrowable: ")
                    .append(aThrowable).append("\n\tThrowable data: ").append(
                            aThrowable.toString()).toString());
        }
    } // End of handleUpdateFailure(UpdateRequestEvent anUpdateRequestEvent,
    // String aReason, UpgradePackageException anUpdateException)

    /**
     * Handle a failure of the request and triggers a node restart (changes has
     * been done to the node i.e. rollback is needed).
     * 
     * @param aReason
     *                The reason and data of the error.
     */
    private void handleUpdateFailureRollback(String aReason) {

        // Failure handling for errors after the node may have been changed. It is reached from
        // run(), from the UpdateException and Throwable handlers of handleUpdateRequest, and from
        // handleUpdateFailure. It publishes the reason, then a node restart notice, then asks for
        // the restart. Unlike handleUpdateFailure, it does not reset progress, step label or
        // state. Any Throwable is only logged, so callers carry on normally.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace.debug(this.getClass(), 20,
                    "handleUpdateFailureRollback()");
        }

        try {

            // Send progress information to agents (test progress and set back
            // state information in the MO to start value)

            UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(
                    this, aReason);

            // Only the reason text is passed, with no exception object, unlike in
            // handleUpdateFailure.
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    anUpgradeExecutionFailedInformation);

            // Request node restart
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new NodeRestartFailureReqInformation(this));

            // Both notifications above are fired before this call, which sleeps for
            // MS_BEFORE_NODE_RESTART (5000 ms) and only then asks for the restart.
            requestForNodeRestart();

        } catch (Throwable aThrowable) {

            // Reached when a notification fails. Because requestForNodeRestart comes last, the
            // restart request is then skipped, and the caller is not told.
            Trace
                    .error(
                            this.getClass(),
                            "handleUpdateFailureRollback(String aReason)",
                            new StringBuffer().append(
                                    "Throwable caught when ...").append(
                                    "\n\taReason: ").append(aReason)
                                    .toString(), aThrowable);
        }
    } // End of handleUpdateFailureRollback(String aReason)

    // Constants definitions
    // -----------------------------------------------------------------------------------
    /**
     * The number of milliseconds to wait before the node restart is
     * requested.
     */
    private final static long MS_BEFORE_NODE_RESTART = 5000;

    /**
     * Handle update requested data.
     * 
     * @param anUpdateRequestEvent
     *                Update Function requested information data,
     *                <code>UpdateRequestEvent</code>.
     * 
     * @throws UpdateException
     */
    private void handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)
            throws UpdateException {

        // Carries out one update request on the worker thread. A fresh request verifies the
        // update, creates the rollback CV, and saves and turns off interacting functions; a
        // continued one only takes the saved flags and the resume label from the event. Both then
        // run the sequence, report completion, restore settings and create the update-final CV.
        // Verification failure, rejection, AUE-reported failure and rollback CV failure go to
        // handleUpdateFailure without a restart. UpdateException and any other Throwable go to
        // handleUpdateFailureRollback, which requests a node restart.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent",
                            new StringBuffer().append("anUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).toString());
        }

        // The outcome depends on which exception type escapes. The failure types raised by
        // verification, sequence selection and rollback CV creation are handled without a restart.
        // UpdateException, thrown by the steps from saveOriginConfigurationData onward, and any
        // other Throwable lead to a restart.
        try {

            // Used as is on a continued update; on a fresh one it is replaced by the case of the
            // sequence selected during verification.
            String aSequenceCaseID = anUpdateRequestEvent.sequenceCaseID;

            // A continued update skips everything in this branch, including registration for
            // VerifyResult, step counting and creation of the rollback CV.
            if (!anUpdateRequestEvent.isContinueUpdate) {

                // Registered before verification starts, so the VerifyResult delivered while
                // execute runs reaches propertyChange. The finally block removes it again on every
                // path.
                ProgressInformationHandler.instance().addPropertyChangeListener(
                        NotifyingSystemUpgradePropertyName.VerifyResult, this);

                // Send progress information to agents (test progress)
                notifyListeners(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new UpgradeRequestedInformation(this));

                // Create new instance to handle the verification phase
                VerifyUpdateSequenceController anVerifyUpdateSequenceController = new VerifyUpdateSequenceController();

                // Create the Proxy interface to be used
                VerifyUpdateSequenceProxyInterface anVerifyUpdateProxyInterface = anVerifyUpdateSequenceController.getVerifyUpdateSequenceProxyInterface(anUpdateRequestEvent);

                // Counted before verification runs. calculateNumberOfSteps swallows its own
                // failures and then returns 0, so this call does not end the request. The count is
                // first sent with OnlyAVC and sent again with OnlyValue once execution starts.
                int total_progress_step_count = calculateNumberOfSteps(
                        anUpdateRequestEvent, anVerifyUpdateProxyInterface);

                // Send progress information to agents (total number of steps)
                notifyListeners(
                        NotifyingSystemUpgradePropertyName.ProgressTotal,
                        new ProgressTotalEvent(this, total_progress_step_count,
                                ValueAVC_Property.OnlyAVC));

                // Verify that it is allowed to execute the update
                Trace
                        .log1(this.getClass(),
                                "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)",
                                "Verify that it is allowed to execute the update function.");
                // Runs the verification phase. Its result arrives through propertyChange rather
                // than as a return value, and getSequenceInformationToBeUsed reads it right
                // afterwards. A VerifyRequestException escaping the try is handled without a
                // restart.
                anVerifyUpdateSequenceController.execute(anUpdateRequestEvent,
                        anVerifyUpdateProxyInterface);

                // Get the Supported Sequence Information to be used in the
                // function execution
                SequenceInformation aSelectedSequenceInformation = getSequenceInformationToBeUsed();

                // Send state information to agents
                notifyListeners(NotifyingSystemUpgradePropertyName.State,
                        new UpgradeExecutingEvent(this,
                                ValueAVC_Property.ValueAndAVC));

                // Get the case id of the found log label
                aSequenceCaseID = aSelectedSequenceInformation.currentCase;

                // Send progress information to agents (test progress)
                notifyListeners(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new IdleProgressInformation(this,
                                ValueAVC_Property.OnlyValue));

                // Update the operational state value in the MO, need to be done
                // before rollback CV is created. This is due to that rollback
                // should have properties "pre" set to default values.
                anUpdateRequestEvent.upgradePackageMO.setStateValueNoNotification(anUpdateRequestEvent.upgradePackageMO.getPreviousState(null));
                // -1 is the value this class writes when no previous state is left to put back;
                // handleUpdateFailure writes the same value.
                anUpdateRequestEvent.upgradePackageMO.setPreviousState(-1);

                // Create a roll back CV (independent of rollback is enabled or
                // not).
                createUpdateRollbackCV(anUpdateRequestEvent.documentNumber,
                        anUpdateRequestEvent.documentRevision);

                // Send state information to agents
                notifyListeners(NotifyingSystemUpgradePropertyName.State,
                        new UpgradeExecutingEvent(this,
                                ValueAVC_Property.OnlyValue));

                // Send state information to agents
                notifyListeners(NotifyingSystemUpgradePropertyName.State,
                        new UpgradeExecutingEvent(this,
                                ValueAVC_Property.OnlyValue));

                // Send progress information to agents (total number of steps)
                notifyListeners(
                        NotifyingSystemUpgradePropertyName.ProgressTotal,
                        new ProgressTotalEvent(this, total_progress_step_count,
                                ValueAVC_Property.OnlyValue));

                // Send sequence information to agents
                notifyListeners(NotifyingSystemUpgradePropertyName.Sequence,
                        new SequenceEvent(this,
                                aSelectedSequenceInformation.label,
                                aSelectedSequenceInformation.currentCase));

                // Must run before disableInteractingFunctions, so the values captured are those in
                // force before the update. They are also published to agents and are later passed
                // to setBackOriginConfiguration.
                saveOriginConfigurationData();

                // From this call on, the auto-create CV and plug and play settings differ from the
                // saved values. Writing them back happens only after a successful sequence, in
                // setBackOriginConfiguration.
                disableInteractingFunctions();

            } else {

                // On a continued update, the three flags come from the request event instead of
                // being read from the handlers, and no notifications about them are sent.
                saveIncomingConfigurationData(anUpdateRequestEvent);

                // Sets the resume point, so executeUpdateSequence asks the proxy for steps
                // following this label instead of passing the empty initial label.
                myExecutedStep = anUpdateRequestEvent.stepLabel;

            }

            // Execute the update sequence (verification phase done and state,
            // state exe, started)
            executeUpdateSequence(anUpdateRequestEvent, aSequenceCaseID);

            // Send progress information to agents (test progress)
            notifyListeners(NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new IdleProgressInformation(this,
                            ValueAVC_Property.OnlyValue));

            // Send progress information to agents (test progress and set back
            // state information in the MO to start value)
            notifyListeners(NotifyingSystemUpgradePropertyName.ProgressTotal,
                    new ProgressTotalEvent(this, 0));

            notifyListeners(
                    NotifyingSystemUpgradePropertyName.StepLabel,
                    new StepLabelEvent(this, ""));

            // Send state information to agents
            notifyListeners(NotifyingSystemUpgradePropertyName.State,
                    new UpgradeCompletedEvent(this,
                            ValueAVC_Property.OnlyValue));

            // Set the origin configuration
            setBackOriginConfiguration(myIsAutoCreateCV_TurnedOn,
                    myIsPlugAndPlayOn);

            // Converts the installed type value carried by the request into an ActivatedTypeOfUP
            // through getInstance.
            ActivatedTypeOfUP anActivatedTypeOfUP = ActivatedTypeOfUP.getInstance(anUpdateRequestEvent.installedTypeOfUP.getValue());

            // Fired directly on ProgressInformationHandler rather than through notifyListeners, so
            // no debug trace of this event is written. It is sent after the settings are restored
            // and before the update-final CV is created.
            ProgressInformationHandler.instance()
                    .firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP,
                            new ActivatedTypeOfUP_InformationEvent(this,
                                    anActivatedTypeOfUP));

            // Create the update final CV
            createUpdateFinalCV(anUpdateRequestEvent);

            // Reached only when createUpdateFinalCV succeeded. The state was already sent as
            // upgrade-completed with OnlyValue, and it is sent again below with OnlyAVC.
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new UpgradeExecutedInformation(this));

            // Send progress information to agents (test progress and set back
            // state information in the MO to start value)
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new IdleProgressInformation(this));

            // Send state information to agents
            notifyListeners(NotifyingSystemUpgradePropertyName.State,
                    new UpgradeCompletedEvent(this,
                            ValueAVC_Property.OnlyAVC));

        } catch (VerifyRequestException anException) { // Failure for the
            // verification phase,
            // request is abandoned

            Trace
                    .log1(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "The verification phase failed.")
                                    .append(
                                            "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                                    .toString());

            // Handle the issue
            handleUpdateFailure(anUpdateRequestEvent, new StringBuffer()
                    .append(
                            "The verification phase part of the update action failed.")
                    .append(
                            "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                    .append("\n\tanUpdateRequestEvent: ").append(
                            anUpdateRequestEvent).toString(), anException);

        } catch (UpdateNotAllowedVerifyPhaseRejectionException anException) { // Node
            // is not
            // allowed
            // to be
            // updated

            Trace
                    .log1(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "The verification phase has been executed and it is detected that update is not allowed.")
                                    .append(
                                            "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                                    .toString());

            // Handle the issue
            handleUpdateFailure(
                    anUpdateRequestEvent,
                    new StringBuffer()
                            .append(
                                    "The creation of the update rollback CV failed.")
                            .append(
                                    "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                            .append("\n\tanUpdateRequestEvent: ").append(
                                    anUpdateRequestEvent).toString(),
                    anException);

        } catch (AueReportedFailureException anException) { // AUE has
            // reported
            // fallure and
            // an event
            // for update
            // is not
            // allowed
            // must be
            // returned.

            Trace
                    .log1(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "An AUE has reported failure which results in that update is not allowed.")
                                    .append(
                                            "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                                    .toString());

            // Handle the issue
            handleUpdateFailure(anUpdateRequestEvent,
                    new StringBuffer().append(
                            "The creation of the update rollback CV failed.")
                            .append(
                                    "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                            .append("\n\tanUpdateRequestEvent: ").append(
                                    anUpdateRequestEvent).toString(),
                    new UpdateException(anException.getMessage()));

        } catch (CreationOfRollbackCV_Exception anException) { // Failure for
            // the creation
            // of the
            // update
            // rollback
            // CV, request
            // is
            // abandoned.

            Trace
                    .error(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "The creation of the update rollback CV failed.")
                                    .append(
                                            "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                                    .append("anUpdateRequestEvent: ").append(
                                            anUpdateRequestEvent).toString(),
                            anException);

            // Handle the issue
            handleUpdateFailure(anUpdateRequestEvent,
                    new StringBuffer().append(
                            "The creation of the update rollback CV failed.")
                            .append(
                                    "\n\tThe update request is aborted and no rollback is required due to no configuration data has been changed.")
                            .append("\n\tanUpdateRequestEvent: ").append(
                                    anUpdateRequestEvent).toString(),
                    anException);

        } catch (UpdateException anException) { // Failure during execution of
            // the function

            Trace
                    .error(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "The execution of the update function failed.")
                                    .append(
                                            "\n\tThe update request is aborted and rollback is requested i.e. node restart is invoked.")
                                    .append("\n\tanUpdateRequestEvent: ").append(
                                            anUpdateRequestEvent).toString(),
                            anException);

            // Handle the issue
            handleUpdateFailureRollback(new StringBuffer()
                    .append(
                            "The execution of the update function failed.")
                    .append(
                            "\n\tThe update request is aborted and rollback is requested i.e. node restart is invoked.")
                    .append("\n\tanUpdateRequestEvent: ").append(
                            anUpdateRequestEvent).append(
                            "\n\tUpdateException: ").append(anException)
                    .append("\n\tUpdateException data: ").append(
                            anException.toString()).toString());

        } catch (Throwable aThrowable) { // Caught while executing the received
            // event
            Trace
                    .error(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer()
                                    .append(
                                            "Throwable caught while waiting for an event or executing an received event.")
                                    .append(
                                            "anUpdateRequestEvent: ").append(
                                            anUpdateRequestEvent).toString(),
                            aThrowable);

            // Handling the issue

            handleUpdateFailureRollback(new StringBuffer().append(
                    "The execution of the update function failed.").append(
                    "\n\tThe update request is aborted and rollback is requested i.e. node restart is invoked.").append(
                    "\n\tanUpdateRequestEvent: ").append(
                    anUpdateRequestEvent).append("\n\tThrowable: ").append(
                    aThrowable).append("\n\tThrowable data: ").append(
                    aThrowable.toString()).toString());

        } finally {

            // Clean up, removed PropertyChangeListener
            // =========================================================
            Trace
                    .log1(
                            this.getClass(),
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent",
                            "Cleaning up.");
            // Runs after success and after every handled failure, and also on a continued update,
            // where the listener was never added. Once it has run, VerifyResult events no longer
            // reach this controller.
            ProgressInformationHandler.instance()
                    .removePropertyChangeListener(
                            NotifyingSystemUpgradePropertyName.VerifyResult,
                            this);

            // Notify the Upgrade Coordinator instance that the update
            // request has been handled
            UpgradeCoordinator.instance().updateResponse();

            // The coordinator has just been told the request is finished, whatever the outcome,
            // including when a node restart was requested. The trace is flushed after that.
            Trace.flushToTraceFile();

        } // Clean up, end of exception handler
    } // End of handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent)

    /**
     * Calculate the number of steps to be proceed when executing the function.
     * 
     * @param anUpdateRequestEvent
     *                Update Function requested information data,
     *                <code>UpdateRequestEvent</code>.
     * @param anVerifyUpdateSequenceProxyInterface
     *                Verify update proxy number of steps information.
     * 
     * @return Number of steps.
     * @throws UpdateException 
     */
    public int calculateNumberOfSteps(
            UpdateRequestEvent anUpdateRequestEvent,
            VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface) throws UpdateException {

        // Gives the total step count shown as progress. It starts with the verify phase's count,
        // or 1 when there is no verify proxy, and adds the update sequence's steps when the
        // upgrade window check reports a supported sequence and the sequence proxy exists. For
        // example, a verify proxy reporting 3 and a sequence of 5 steps give 8; no verify proxy
        // and no supported sequence give 1. Any Throwable makes it return 0, so its own code does
        // not throw the declared UpdateException.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "calculateNumberOfSteps(UpdateRequestEvent anUpdateRequestEvent, VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)",
                            new StringBuffer()
                                    .append("anUpdateRequestEvent: ").append(
                                            anUpdateRequestEvent).append(
                                            "\n\tanVerifyUpdateSequenceProxyInterface: ").append(
                                            anVerifyUpdateSequenceProxyInterface).toString());
        }

        try {

            // The verification phase counts as one step unless the verify
            // proxy gives its own number of steps.

            int total_step_count = 1;

            // A null verify proxy keeps the default of 1; a non-null one replaces that value
            // rather than adding to it.
            if (anVerifyUpdateSequenceProxyInterface != null) {
                total_step_count = anVerifyUpdateSequenceProxyInterface.getNumberOfSteps();
            }

            // Builds a blocking verify request from the update request's fields and runs the
            // upgrade window check. Only isSupported() of the result is used below; otherwise the
            // object is only printed in a log message.
            SupportedSequenceInformation aSupportedSequenceData = VerifyHelper.verifyUpgradeWindow(new BlockingVerifyRequestEvent(anUpdateRequestEvent.upgradePackageMO,
                            anUpdateRequestEvent.baseUP_UCF_Path,
                            anUpdateRequestEvent.documentNumber,
                            anUpdateRequestEvent.documentRevision,
                            anUpdateRequestEvent.originalUCF_Path,
                            anUpdateRequestEvent.productionDate,
                            anUpdateRequestEvent.productName,
                            anUpdateRequestEvent.typeOfUP,
                            anUpdateRequestEvent.ucfPath,
                            anUpdateRequestEvent.typeOfUpgrade,
                            anUpdateRequestEvent.upCompatibilityIndex,
                            anUpdateRequestEvent.installedTypeOfUP,
                            anUpdateRequestEvent.omittVerifyUpgradeChecks,
                            anUpdateRequestEvent.su_LogicCompatibilityIndex,
                            anUpdateRequestEvent.progressCount,
                            anUpdateRequestEvent.executedStepLabel,
                            anUpdateRequestEvent.currentSequenceLabel,
                            anUpdateRequestEvent.preUpgradeState,
                            anUpdateRequestEvent.requestedTypeOfUP,
                            anUpdateRequestEvent.hsi_Variant,
                            anUpdateRequestEvent.ftp_ServerInformation, anUpdateRequestEvent.activatedTypeOfUP,
                            anUpdateRequestEvent.isOverrideForcedPreUpgrade));

            // An unsupported result returns the verify count alone, without looking up the
            // sequence proxy.
            if (aSupportedSequenceData.isSupported() == false) { //
                // No supported sequence was found

                Trace
                        .log1(
                                this.getClass(),
                                "calculateNumberOfSteps(UpdateRequestEvent anUpdateRequestEvent)",
                                "No valid update sequence was found i.e. could not calculate the total number of steps.");

                return total_step_count;

            } else {

                // Create the Proxy interface to be used
                ProxyHelper aProxyHelper = new ProxyHelper();
                // Looked up from the document number, revision and original UCF path, the same
                // arguments executeUpdateSequence uses to run the steps.
                UpdateSequenceProxyInterface anUpdateSequenceProxyInterface = aProxyHelper.getUpdateSequenceProxyInterface(anUpdateRequestEvent.documentNumber,
                        anUpdateRequestEvent.documentRevision,
                        anUpdateRequestEvent.originalUCF_Path);

                if (anUpdateSequenceProxyInterface != null) { // An update
                    // sequence
                    // was found

                    // Add the steps of the update sequence
                    total_step_count += anUpdateSequenceProxyInterface.getNumberOfSteps();

                    return total_step_count;

                } else { // No update sequence was found

                    Trace
                            .log1(
                                    this.getClass(),
                                    "calculateNumberOfStepsInUpgradeSequence ()",
                                    new StringBuffer()
                                            .append(
                                                    "No update seqeuence was found with label name ")
                                            .append(aSupportedSequenceData)
                                            .append(
                                                    " i.e. could not calculate the total number of steps.")
                                            .toString());

                    // Without a sequence proxy the count stays at the verify value, for example 3
                    // instead of 8 in the case above.
                    return total_step_count;

                }
            }
        } catch (Throwable aThrowable) {

            Trace
                    .log1(
                            this.getClass(),
                            "calculateNumberOfStepsInUpgradeSequence ()",
                            new StringBuffer()
                                    .append(
                                            "Throwable caught while trying to calculate the number of steps to be executed at execution of the requested upgrade (IGNORED)")
                                    .append("\n\tThrowable data: ").append(
                                            aThrowable.toString()).toString());

            // handleUpdateRequest sends this 0 as the progress total and continues; nothing there
            // checks for it.
            return 0;

        }
    } // End of calculateNumberOfSteps()

    /**
     * Notify all progress listeners after giving event data.
     * 
     * @param aName
     *                Name of property that has been changed
     * @param aSystemUpgradeEvent
     *                The system upgrade event data, <code>SystemUpgradeEvent</code>.
     */
    private void notifyListeners(NotifyingSystemUpgradePropertyName aName,
            SystemUpgradeEvent aSystemUpgradeEvent) {

        // The single path this class uses to publish events, apart from the ActivatedTypeOfUP
        // event. It forwards the name and event to the shared ProgressInformationHandler instance,
        // which passes them to the listeners registered for that property name, among them this
        // controller for VerifyResult. Exceptions from firing are not caught here and propagate to
        // the caller.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "notifyListeners(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, SystemUpgradeEvent aSystemUpgradeEvent)",
                            new StringBuffer()
                                    .append(
                                            "aNotifyingSystemUpgradePropertyName: ")
                                    .append(aName).append(
                                            "\n\taSystemUpgradeEvent: ").append(
                                            aSystemUpgradeEvent).toString());
        }

        // Notify any listeners which is associated to Progress Information
        // Handler for the property name
        ProgressInformationHandler.instance().firePropertyChange(aName,
                aSystemUpgradeEvent);

    } // End of notifyListeners(NotifyingSystemUpgradePropertyName aName,
    // SystemUpgradeEvent aSystemUpgradeEvent)

    /**
     * Request to SU agent for a node restart
     * <p>
     * First waits 5 seconds before the restart is requested.
     */
    private void requestForNodeRestart() {

        // Waits MS_BEFORE_NODE_RESTART milliseconds, then asks the ManagedElement MO, found
        // through MoFactoryMgr, for a system-initiated restart with fixed arguments. Any
        // Throwable, including a failed lookup or cast, is only logged, so a restart that could
        // not be requested is not reported to the caller.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace.debug(this.getClass(), 20,
                    "requestForNodeRestart()");
        }

        try {

            // The wait is logged at log1 level, so it shows in the trace even when debug tracing
            // is off.
            Trace.log1(this.getClass(), "requestForNodeRestart ()",
                    "Requesting node to be restarted within "
                            + MS_BEFORE_NODE_RESTART + " milliseconds.");

            // TimeHandler.sleep blocks the calling thread for 5000 ms; every caller in this class
            // runs on the worker thread.
            TimeHandler.sleep(MS_BEFORE_NODE_RESTART);

            // Request Node Restart from Software Upgrade Agent
            ((ManagedElementMoSU_Access) ((SingletonMoFactory) MoFactoryMgr.instance()
                    .lookup("ManagedElement")).getMo()).systemInitiatedRestartFromSU(
                    0,
                    21,
                    "", null);

        } catch (Throwable aThrowable) {

            Trace.error(this.getClass(), "requestForNodeRestart()",
                    "Throwable caught when requesting for node restart.",
                    aThrowable);

        }
    } // End of requestForNodeRestart()

    /**
     * Save incoming configuration data.
     * 
     * @param anUpdateRequestEvent
     *                Update Function requested information data,
     *                <code>UpdateRequestEvent</code>.
     */
    private void saveIncomingConfigurationData(
            UpdateRequestEvent anUpdateRequestEvent) {

        // Counterpart of saveOriginConfigurationData for a continued update. It takes the three
        // flags from the request event, does not read the handlers and sends no notifications. The
        // values are used later in handleUpdateRequest by setBackOriginConfiguration and
        // createUpdateFinalCV.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "saveIncomingConfigurationData(UpdateRequestEvent anUpdateRequestEvent)",
                            new StringBuffer().append("anUpdateRequestEvent: ")
                                    .append(anUpdateRequestEvent).toString());
        }

        // Save current configuration data for all origin data which are going
        // to be modified
        myIsAutoCreateCV_TurnedOn = anUpdateRequestEvent.isAutoCV_On;
        // Used only by createUpdateFinalCV; setBackOriginConfiguration does not write this flag
        // back.
        myIsRollbackOn = anUpdateRequestEvent.isRollbackForCV_On;
        myIsPlugAndPlayOn = anUpdateRequestEvent.isAutoConfigForPlugAndPlayOn;

    } // End of saveIncomingConfigurationData(UpdateRequestEvent
    // anUpdateRequestEvent)

    /**
     * Save the origin configuration data and notify the agents of it.
     * 
     * @throws UpdateException
     */
    private void saveOriginConfigurationData() throws UpdateException {

        // Reads the current auto-create CV, rollback and plug and play settings into the fields
        // and publishes each to agents with OnlyValue. It runs after the rollback CV is created
        // and before disableInteractingFunctions, so it captures the values from before the
        // update. Any failure comes back as UpdateException, which leads to a node restart.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(this.getClass(), 20,
                            "handleUpdateRequest(UpdateRequestEvent anUpdateRequestEvent");
        }

        try {

            ConfigurationVersionMO_HandlerInterface theConfigurationVersionMO_HandlerInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();

            // Save current configuration data for all origin data which are
            // going to be modified
            myIsAutoCreateCV_TurnedOn = theConfigurationVersionMO_HandlerInterface.getAutoCreatedCVIsTurnedOn(null);
            // Each value is published right after it is read, so a failure part way through leaves
            // the later flags at their old field values and unpublished.
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.AutoCreateCV_On,
                    new AutoCreateCV_Event(this, myIsAutoCreateCV_TurnedOn, ValueAVC_Property.OnlyValue));
            myIsRollbackOn = theConfigurationVersionMO_HandlerInterface.getRollbackOn(null);
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.RollbackOn,
                    new RollbackOnEvent(this, myIsRollbackOn, ValueAVC_Property.OnlyValue));
            // Plug and play is read from the managed element data handler; the other two settings
            // come from the CV handler.
            myIsPlugAndPlayOn = ServiceFinder.getManagedElementDataMO_HandlerInterface()
                    .isPlugAndPlayOn();
            notifyListeners(
                    NotifyingSystemUpgradePropertyName.PlugAndPlayOn,
                    new PlugAndPlayOnEvent(this, myIsPlugAndPlayOn, ValueAVC_Property.OnlyValue));

        } catch (ConfigurationVersionMO_HandlerException anException) {

            // Both handler exception types are reduced to their text; only other Throwables are
            // logged with a stack trace first.
            throw new UpdateException(anException.toString());

        } catch (ManagedElementDataMO_HandlerException anException) {

            throw new UpdateException(anException.toString());

        } catch (Throwable aThrowable) {

            Trace.error(this.getClass(), "saveOriginConfigurationData ()",
                    "Throwable caught while saving origin configuration data...",
                    aThrowable);

            throw new UpdateException(new StringBuffer().append("Class: ").append(
                            this).append("\n\tClass Name: ").append(this.getClass().getName())
                            .append("\n\t").append("saveOriginConfigurationData ()").append(
                                    "\n\tThrowable caught when trying to ").append(
                                    "....").append("\n\tThrowable: ").append(aThrowable).append(
                                    "\n\tThrowable data: ").append(aThrowable.toString())
                            .toString());
        }
    } // End of saveOriginConfigurationData()

    /**
     * Set configuration to be valid for and after update execution.
     * 
     * @param anIsAutoCreateCV_TurnedOn
     *                Flag indicating if auto create CV is turned ON when update
     *                function is activated.
     * @param anIsPlugAndPlayOn
     *                Flag indicating if plug and play is enabled.
     * 
     * @throws UpdateException
     */
    private void setBackOriginConfiguration(boolean anIsAutoCreateCV_TurnedOn,
            boolean anIsPlugAndPlayOn) throws UpdateException {

        // Writes back the plug and play and auto-create CV values saved earlier.
        // handleUpdateRequest calls it, with the fields as arguments, only after the update
        // sequence has completed. Plug and play is restored first, and the CV setting is written
        // with null where disableInteractingFunctions passes a transaction coordinator. A failure
        // becomes UpdateException, so handleUpdateRequest requests a restart and the update-final
        // CV is not created.
        if (Trace.valid(this.getClass(), 20) == true) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "setBackOriginConfiguration(boolean anIsAutoCreateCV_TurnedOn, boolean anIsPlugAndPlayOn)",
                            new StringBuffer().append(
                                    "anIsAutoCreateCV_TurnedOn: ").append(
                                    anIsAutoCreateCV_TurnedOn).append(
                                    "\n\tanIsPlugAndPlayOn: ").append(
                                    anIsPlugAndPlayOn).toString());
        }

        try {

            // set current configuration data plug and play allowed flag to the
            // saved value
            ServiceFinder.getManagedElementDataMO_HandlerInterface()
                    .setPlugAndPlayConfigurationAllowed(anIsPlugAndPlayOn);

            // Written outside any transaction; if this write fails, plug and play has already been
            // set back.
            ServiceFinder.getConfigurationVersionMO_HandlerInterface()
                    .setAutoCreatedCVIsTurnedOn(anIsAutoCreateCV_TurnedOn,
                            null);

        } catch (ManagedElementDataMO_HandlerException anException) {

            // Both handler exception types are reduced to their text in an UpdateException.
            throw new UpdateException(anException.toString());

        } catch (ConfigurationVersionMO_HandlerException anException) {

            throw new UpdateException(anException.toString());

        } catch (Throwable aThrowable) {

            // Other Throwables are logged with both argument values before being wrapped, since
            // the rethrown exception carries only text.
            Trace
                    .error(
                            this.getClass(),
                            "setBackOriginConfiguration(boolean anIsAutoCreateCV_TurnedOn, boolean anIsPlugAndPlayOn",
                            new StringBuffer().append(
                                    "Throwable caught when ...").append(
                                    "\n\tanIsAutoCreateCV_TurnedOn: ").append(
                                    anIsAutoCreateCV_TurnedOn).append(
                                    "\n\tanIsPlugAndPlayOn: ").append(
                                    anIsPlugAndPlayOn).toString(), aThrowable);

            throw new UpdateException(new StringBuffer().append("Class: ").append(
                            this).append("\n\tClass Name: ").append(this.getClass().getName())
                            .append("\n\t").append("setBackOriginConfiguration(boolean anIsAutoCreateCV_TurnedOn,").append(
                                    " boolean anIsPlugAndPlayOn").append(
                                    "\n\tThrowable caught when ...").append(
                                    "\n\tanIsAutoCreateCV_TurnedOn: ").append(anIsAutoCreateCV_TurnedOn)
                            .append("\n\tanIsPlugAndPlayOn: ").append(anIsPlugAndPlayOn).append(
                                    "\n\tThrowable: ").append(aThrowable).append(
                                    "\n\tThrowable data: ").append(aThrowable.toString())
                            .toString());
        }
    } // End of setBackOriginConfiguration(boolean
    // anIsAutoCreateCV_TurnedOn, boolean anIsPlugAndPlayOn)

} // End of class UpdateController
