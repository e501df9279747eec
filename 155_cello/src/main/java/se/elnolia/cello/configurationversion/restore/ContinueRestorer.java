/*
 * Carries out the continue phase of restoring a downloaded configuration version on a worker
 * thread that each instance starts in its constructor. A caller queues a request with
 * continueRestoreRequest, the thread takes one event from the queue, and
 * handleContinueRestoreRequest runs the steps: progress events, supervision timer, IP data,
 * restore participators, auto-configuration and auto-merge. A cancel request from another thread
 * sets volatile state that the worker checks between steps. Every outcome reports back through
 * CV_Controller.continueRestoreResponse, and failures other than a cancel also fire a node restart
 * request and ask for a rollback.
 */
package se.elnolia.cello.configurationversion.restore;

import java.io.File;
import java.util.EventObject;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.cancelrestore.RestoreCancelInterface;
import se.elnolia.cello.configurationversion.cancelrestore.RestoreCanceller;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.AwaitingRestoreConfirmationEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.InitiatingConfirmRestoreTimeSupervisionEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.NodeRestartRequestEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.RestoreCancelledEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.RestoringDownloadedBackupCV_Event;
import se.elnolia.cello.configurationversion.main.event.restoreconfirmationdeadline.RestoreConfirmationDeadlineEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata.ManagedElementDataMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 *
 * CLASS DESCRIPTION
 *
 * ContinueRestorer is responsible for performing the continue of a backup
 * restore.
 *
 */

public class ContinueRestorer
    extends
    CV_SubFunctionController
    implements RestoreCancelInterface,
    Runnable {

    /* ------------------------------------------------- Fields
     * ------------------------------------------------- */

    private BlockingQueue myQueue = new BlockingQueue();

    /**
     * Written by cancelExecutionOfRestore before the flag is set, so when the worker sees the flag
     * as true it also sees this canceller, which the cancel branch of handleContinueRestoreRequest
     * then calls.
     */
    private volatile RestoreCanceller myRestoreCanceller = null;

    /**
     * Set from the caller's thread and read by the worker in restoreToBeAborted; volatile makes
     * the change visible across the two threads. It is never reset, so once set, every later
     * checkpoint of this instance aborts.
     */
    private volatile boolean myIsRestoreToBeCancelled = false;

    /* --------------------------------------- Constructors
     * --------------------------------------- */

    public ContinueRestorer() {
        // myQueue is already built here because field initializers run right after super() and
        // before the rest of the body, so the thread started below never sees a null queue.
        super();
        if (Trace.valid( getClass(), 20 ))
            Trace.debug( getClass(), 20, "ContinueRestorer()" );
        // Each instance owns one thread that handles a single request and then ends, so a new
        // instance is needed for each continue restore.
        Thread aThread = new Thread( this );
        aThread.start();
    }

    /* --------------------------------------- Methods
     * --------------------------------------- */
    public void cancelExecutionOfRestore( RestoreCanceller aRestoreCanceller ) {
        if (Trace.valid( getClass(), 20 ))
            Trace
                .debug(
                    getClass(),
                    20,
                    "cancelExecutionOfRestore(RestoreCanceller aRestoreCanceller)",
                    "aRestoreCanceller: " + aRestoreCanceller );
        // The canceller must be stored before the flag; the reverse order could let the worker see
        // the flag and read a null canceller.
        myRestoreCanceller = aRestoreCanceller;
        myIsRestoreToBeCancelled = true;
    }

    /**
     * Only puts an event on the queue and returns at once; the actual work runs on the thread
     * started by the constructor.
     */
    public void continueRestoreRequest() {

        if (Trace.valid( getClass(), 20 ))
            Trace.debug( getClass(), 20, "continueRestoreRequest()" );

        ContinueRestoreRequestEvent aContinueRestoreRequestEvent =
            new ContinueRestoreRequestEvent( this );
        myQueue.enqueue( aContinueRestoreRequestEvent );
    }

    /*
     * ------------------------------------------------- Interface Runnable
     * ------------------------------------------------
     */
    public void run() {

        if (Trace.valid( getClass(), 20 ))
            Trace.debug( getClass(), 20, "run()" );

        if (Trace.valid( getClass(), 22 ))
            Trace.debug(
                getClass(),
                22,
                "run ( )",
                "New thread handling continue restore of a downloaded CV has been started." );
        // Declared outside the try so that both catch blocks can include the event in their trace;
        // it stays null if dequeue itself fails.
        EventObject anEvent = null;
        try {
            // The method takes exactly one event with no loop, so the thread stops after this
            // request or after any failure.
            anEvent = (EventObject)myQueue.dequeue();

            if (Trace.valid( getClass(), 22 ))
                Trace.debug( getClass(), 22, "run ()", "Received event: " +
                    anEvent.getClass().getName() + "\n\tEventData: " + anEvent );

            // Any other event type is only logged, and the thread then ends without sending a
            // response or starting a rollback.
            if (anEvent instanceof ContinueRestoreRequestEvent) {
                ContinueRestoreRequestEvent aEvent = (ContinueRestoreRequestEvent)anEvent;
                handleContinueRestoreRequest( aEvent );
            } else
                Trace.warning( getClass(), "run ()", "Unexected event received (ignored)" +
                    "\n\tReceived event: " + anEvent.getClass().getName() + "\n\tEventData: " +
                    anEvent );
        }
        catch (RestoreException aRestoreException) {
            // handleContinueRestoreRequest catches every Throwable in its try block, so a
            // RestoreException can reach this point only from its catch or finally blocks.
            Trace
                .info(
                    getClass(),
                    "run()",
                    "RestoreException caught while waiting for an event or executing an received event (this should not happen)."
                        + "\n\ttheRequestEvent: " + anEvent + "\n\tException data: " +
                        aRestoreException.toString() );

            // Makes another restart request and rollback attempt; any error from it is swallowed
            // because no further recovery is left on this thread.
            try {
                CV_ProgressInformationHandler
                    .instance()
                    .firePropertyChange(
                        NotifyingConfigurationVersionPropertyName.DetailedActivity,
                        new NodeRestartRequestEvent( this ) );
                requestRollback(
                    "The execution of continue restore failed i.e. the node is restarted on the rollback CV.",
                    new RestartReasonEnum( 24, getClass() ) );
            }
            catch (Throwable aThrowable) {
            }
        }
        catch (Throwable aThrowable) {
            // Covers all other failures, including a failing dequeue, in which case anEvent is
            // still null.
            Trace
                .error(
                    getClass(),
                    "run()",
                    "Exception caught while waiting for an event or executing an received event."
                        + "theRequestEvent: " + anEvent, aThrowable );
            // The detailed activity is reported as failed and then idle, and the main activity as
            // idle, so listeners see the restore leave its running state before the response is
            // sent.
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new ExecutionFailedEvent( this ) );
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new IdleEvent( this ) );
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent( this ) );
            // Sends the response before the rollback, since requestRollback restarts the node.
            CV_Controller.instance().continueRestoreResponse();

            // As in the branch above, errors from the rollback attempt are ignored.
            try {

                CV_ProgressInformationHandler
                    .instance()
                    .firePropertyChange(
                        NotifyingConfigurationVersionPropertyName.DetailedActivity,
                        new NodeRestartRequestEvent( this ) );
                requestRollback(
                    "The execution of continue restore failed i.e. the node is restarted on the rollback CV.",
                    new RestartReasonEnum( 24, getClass() ) );
            }
            catch (Throwable aRollbackThrowable) {
            }
        }

        if (Trace.valid( getClass(), 22 ))
            Trace.debug( getClass(), 22, "run ( )",
                "Thread handling the continue restore of a CV is now stopped." );

        // Flushes the trace on every exit path, because the thread ends here.
        Trace.flushToTraceFile();
    }

    /* --------------------------------------- Methods (private, protected)
     * --------------------------------------- */

    private void handleContinueRestoreRequest( ContinueRestoreRequestEvent aContinueRestoreRequestEvent )
        throws RestoreException {
        if (Trace.valid( getClass(), 20 ))
            Trace
                .debug(
                    getClass(),
                    20,
                    "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                    "aContinueRestoreRequestEvent: " + aContinueRestoreRequestEvent );

        try {

            // The restore directory, the disk prefix and the supervision timer value all come from
            // this one properties object.
            RestoreProperties aRestoreProperties = new RestoreProperties();

            // The path is formed by plain concatenation of the disk prefix and the restore files
            // path, with no separator added between them.
            String theRestoreCV_FilePath =
                aRestoreProperties.cvCMA_FileDisk
                    + aRestoreProperties.getCV_RestoreFilesPath();

            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.MainActivity,
                new RestoringDownloadedBackupCV_Event( this ) );
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new InitiatingConfirmRestoreTimeSupervisionEvent( this ) );

            // The supervision timer starts before any change is made, so the confirmation deadline
            // covers the whole continue phase as well as the wait for confirmation.
            setRestoreSupervisionTimer( aRestoreProperties.restoreSupervisionTimerValue );

            // Listeners get the timer value multiplied by 1000; for example a value of 600 is
            // reported as 600000.
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.RestoreConfirmationDeadline,
                new RestoreConfirmationDeadlineEvent( this,
                    aRestoreProperties.restoreSupervisionTimerValue * 1000 ) );

            // First cancel checkpoint: a cancel that arrives before this line stops the restore
            // before the IP data is touched.
            restoreToBeAborted();
            Trace.log1( getClass(),
                "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                "Updates IP data." );
            // Change the IP data
            IP_handling anIP_handling = new IP_handling();
            anIP_handling.setIP_AddressData( theRestoreCV_FilePath, false );

            // Second checkpoint, before the participators are told that the node has started.
            restoreToBeAborted();
            Trace.log1( getClass(),
                "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                "Invokes any restore participator." );
            // Notify the restore participators
            RestoreParticipatorHandler aRestoreParticipatorHandler =
                new RestoreParticipatorHandler();
            // The participators are invoked before auto-configuration and auto-merge; a
            // RestoreParticipatorException from here goes to its own branch below, with its own
            // rollback reason text.
            aRestoreParticipatorHandler.nodeStartedIndication();

            Trace
                .log1(
                    getClass(),
                    "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                    "Updates auto-configuration data." );
            // Change the auto configuration
            setAutoConfigurationData( theRestoreCV_FilePath );

            // No cancel check sits between the participator call, the auto-configuration update
            // and the merge, so these three steps run as one unit once the second checkpoint is
            // passed.
            AutoMerger aAutoMerger = new AutoMerger();
            aAutoMerger.execute( theRestoreCV_FilePath );

            // Last checkpoint; a cancel that arrives after this line is not acted on, and the
            // restore goes on to await confirmation.
            restoreToBeAborted();

            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new AwaitingRestoreConfirmationEvent( this ) );
            Trace.log1( getClass(),
                "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                "Waits for confirmation." );
            // On success the response is sent while the restore waits for confirmation under the
            // timer set above; this method does not restart the node or roll back.
            CV_Controller.instance().continueRestoreResponse();
        }
        catch (RestoreCancelledException aRestoreCancelledException) {
            // On cancel no rollback is requested; the cancel is reported, the controller gets its
            // response, and the canceller is told that the cancel may go ahead.
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new RestoreCancelledEvent( this ) );
            CV_Controller.instance().continueRestoreResponse();
            // Relies on cancelExecutionOfRestore having stored the canceller before it set the
            // flag that raised this exception.
            myRestoreCanceller.cancelRestoreAllowed( true );
        }
        catch (RestoreParticipatorException aRestoreParticipatorException) {
            // Each failure branch below keeps the same order: report the failure, send the
            // controller response, signal the node restart request, then request the rollback.
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new ExecutionFailedEvent( this ) );
            CV_Controller.instance().continueRestoreResponse();

            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new NodeRestartRequestEvent( this ) );
            requestRollback(
                "The execution of continue restore failed due to failure reported from restore participator i.e. the node is restarted on the rollback CV.",
                new RestartReasonEnum( 24, getClass() ) );
        }
        catch (ConfigurationVersionException aException) {
            // Covers configuration version failures not caught by the branches above.
            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new ExecutionFailedEvent( this ) );
            CV_Controller.instance().continueRestoreResponse();

            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new NodeRestartRequestEvent( this ) );
            requestRollback(
                "The execution of continue restore failed i.e. the node is restarted on the rollback CV.",
                new RestartReasonEnum( 24, getClass() ) );
        }
        catch (Throwable aThrowable) {
            // The catch-all branch also logs the Throwable at error level with the request event
            // before it takes the same failure path.
            Trace
                .error(
                    getClass(),
                    "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                    "Throwable caught.\n\taContinueRestoreRequestEvent: "
                        + aContinueRestoreRequestEvent, aThrowable );

            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new ExecutionFailedEvent( this ) );
            CV_Controller.instance().continueRestoreResponse();

            CV_ProgressInformationHandler.instance().firePropertyChange(
                NotifyingConfigurationVersionPropertyName.DetailedActivity,
                new NodeRestartRequestEvent( this ) );
            requestRollback(
                "The execution of continue restore failed i.e. the node is restarted on the rollback CV.",
                new RestartReasonEnum( 24, getClass() ) );
        }
        finally {
            // Runs on every outcome, including when requestRollback throws out of a catch block,
            // so the trace is flushed before control returns to run.
            Trace
                .log1(
                    getClass(),
                    "handleContinueRestoreRequest(ContinueRestoreRequestEvent aContinueRestoreRequestEvent)",
                    "Cleaning up." );
            Trace.flushToTraceFile();

        }
    }

    /**
     * Checkpoint helper: turning the flag into an exception lets handleContinueRestoreRequest skip
     * all remaining steps and land in its cancel branch.
     */
    private void restoreToBeAborted() throws RestoreCancelledException {

        if (Trace.valid( getClass(), 20 ))
            Trace.debug( getClass(), 20, "restoreToBeAborted()" );

        // The flag is only read here, never cleared.
        if (myIsRestoreToBeCancelled) {
            throw new RestoreCancelledException(
                "The execution of continue restore is cancelled due to request from outside." );
        }
    }

    private void setAutoConfigurationData( String aRestoreCV_FilePath )
        throws RestoreException {
        if (Trace.valid( getClass(), 20 ))
            Trace.debug( getClass(), 20,
                "setAutoConfigurationData(String aRestoreCV_FilePath)",
                "aRestoreCV_FilePath: " + aRestoreCV_FilePath );

        try {
            // autoconfig.xml inside the restore directory decides whether auto-configuration is
            // applied.
            String theAutoConfigPath =
                aRestoreCV_FilePath + "/" + "autoconfig.xml";

            // A missing file is not an error: the step is logged and skipped, and the restore goes
            // on to auto-merge.
            if (new File( theAutoConfigPath ).exists()) {
                // The directory path, not the path of autoconfig.xml, is passed to the managed
                // element data handler.
                ServiceFinder.getManagedElementDataMO_HandlerInterface()
                    .setAutoconfigurationData( aRestoreCV_FilePath );
            }
            else {
                Trace
                    .log1(
                        getClass(),
                        "setAutoConfigurationData(String aRestoreCV_FilePath)",
                        "Ignores setting of auto config due to the file dose not exist(has already been handled)."
                            + "\n\ttheAutoConfigPath: " + theAutoConfigPath );
            }

        }
        catch (ManagedElementDataMO_HandlerException aMO_HandlerException) {
            // Handler failures are rewrapped as RestoreException carrying only the exception's
            // text, which then goes to handleContinueRestoreRequest's catch blocks.
            throw new RestoreException( aMO_HandlerException.toString() );
        }
        catch (Throwable aThrowable) {
            // Any other Throwable is logged with its stack and also turned into a
            // RestoreException, so callers only ever see that one checked type from this method.
            Trace.error( getClass(),
                "setAutoConfigurationData(String aRestoreCV_FilePath)",
                "Throwable caught.\n\taRestoreCV_FilePath: " + aRestoreCV_FilePath, aThrowable );
            throw new RestoreException( "Class name: " + getClass().getName() +
                "\n\tsetAutoConfigurationData(String aRestoreCV_FilePath)" +
                "\n\tThrowable caught.\n\taRestoreCV_FilePath: " + aRestoreCV_FilePath +
                "\n\tThrowable data: " + aThrowable.toString() );
        }

    }

}
