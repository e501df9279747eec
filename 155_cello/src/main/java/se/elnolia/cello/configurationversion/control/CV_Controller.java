/*
 * Serializes the Configuration Version functions through one process-wide instance. A client first
 * reserves it with busyMark, which also reserves the ConfigurationVersion service in
 * ServiceController. It then calls one function method, which checks the busy state and, for most
 * functions, that the caller is the recorded client, starts a newly created worker and records the
 * function in myExecutingFunction. Workers report back through the response methods, which pass
 * completion to the client's finished callback, and the client releases the controller with
 * freeMark. A restore runs in stages: restore, then continueRestore, whose response opens a
 * confirmation window, then confirmRestore or cancelRestore; changeRestoreConfirmationTimeout is
 * accepted only inside that window.
 */
package se.elnolia.cello.configurationversion.control;

import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.cancelrestore.RestoreCanceller;
import se.elnolia.cello.configurationversion.changerestoreconfirmationtimeout.ChangeRestoreConfirmationTimeout;
import se.elnolia.cello.configurationversion.changerestoreconfirmationtimeout.ChangeRestoreConfirmationTimeoutException;
import se.elnolia.cello.configurationversion.configcountdown.ConfigCountdownActivatedController;
import se.elnolia.cello.configurationversion.create.CV_Creator;
import se.elnolia.cello.configurationversion.delete.Remover;
import se.elnolia.cello.configurationversion.export.control.Exporter;
import se.elnolia.cello.configurationversion.importer.Importer;
import se.elnolia.cello.configurationversion.main.event.actionresult.CV_ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionActivateRobustReconfigurationInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionCancelRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionChangeRestoreConfirmationTimeoutInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionConfirmRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionCreateInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionDeactivateRobustReconfigurationInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionDeleteInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionGetFromFTP_ServerInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionPutToFTP_ServerInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionRemoveFromRollbackListInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionSetFirstRollbackListInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionSetStartableInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionVerifyRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedCountdownActivatedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedEmergencyRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.RobustReconfigurationActiveAfterRecoveryInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.RobustReconfigurationActiveInformation;
import se.elnolia.cello.configurationversion.main.exception.ActionNotAllowedException;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.FunctionBusyException;
import se.elnolia.cello.configurationversion.restore.ConfirmRestorer;
import se.elnolia.cello.configurationversion.restore.ContinueRestorer;
import se.elnolia.cello.configurationversion.restore.EmergencyRestorer;
import se.elnolia.cello.configurationversion.restore.Restorer;
import se.elnolia.cello.configurationversion.robustreconfiguration.control.RobustReconfigurationActivator;
import se.elnolia.cello.configurationversion.robustreconfiguration.control.RobustReconfigurationDeactivator;
import se.elnolia.cello.configurationversion.rollbacklist.RollbackListContentsController;
import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.configurationversion.service.ServiceType;
import se.elnolia.cello.configurationversion.service.ServiceTypeInformation;
import se.elnolia.cello.configurationversion.startable.SetStartableController;
import se.elnolia.cello.configurationversion.verify.control.RestoreVerifier;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Singleton reached through instance(). Only the busy and free marks and instance() hold the
 * monitor; every function and response method reads and writes the shared fields below without it.
 */
public class CV_Controller {

    /**
     * True from a successful busyMark until freeMark by the same client; false means no function
     * method is accepted. No other method changes it.
     */
    private boolean myIsBusy = false;
    /**
     * Action information for the function most recently started, or for the robust reconfiguration
     * state set by the responses below. It is null when idle and is cleared only by freeMark.
     * cancelRestore compares its identifier with the restore action, and busyMarkClientOnly needs
     * it to be non-null.
     */
    private CV_ActionResultDataTypeOfInvokedActionValue myExecutingFunction = null;
    /**
     * Created on the first call to instance() and never replaced.
     */
    private static CV_Controller myInstance = null;
    /**
     * Client that owns the busy mark, compared with equals by the function methods and the free
     * marks. It is null when idle and after freeMarkClientOnly; while it is null, every response
     * is only logged as a warning and does not reach anyone.
     */
    private CV_ControllerClientInterface myClient = null;
    /**
     * Set true only by continueRestoreResponse and false only by confirmRestore. While it is true,
     * every function that requires !isWaitingForConfirmationOfRestore is refused, which leaves
     * confirmRestore, cancelRestore and changeRestoreConfirmationTimeout as the only functions
     * accepted. freeMark does not reset it.
     */
    private boolean isWaitingForConfirmationOfRestore = false;

    /**
     * Each worker field holds the object built by the latest accepted call of its function. This
     * class never sets any of them back to null, so a worker from an earlier session stays in its
     * field until the same function runs again.
     */
    private Exporter myExporter = null;
    private CV_Creator myCV_Creator = null;
    private Importer myImporter = null;
    private RollbackListContentsController myRollbackListContentsController = null;
    private SetStartableController mySetStartableController = null;
    private Remover myRemover = null;
    private RestoreVerifier myRestoreVerifier = null;
    private ConfirmRestorer myConfirmRestorer = null;
    private ContinueRestorer myContinueRestorer = null;
    /**
     * Set by restore. cancelRestore checks this field before myContinueRestorer and uses it
     * whenever it is non-null.
     */
    private Restorer myRestorer = null;
    private RestoreCanceller myRestoreCanceller = null;
    private ChangeRestoreConfirmationTimeout myChangeRestoreConfirmationTimeoutController = null;
    private EmergencyRestorer myEmergencyRestorer=null;

    /**
     * Private, so instances come only from instance(). The constructor does nothing beyond
     * tracing.
     */
    private CV_Controller() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "CV_Controller()" );
        }
    }

    /**
     * Returns the Exporter built by the latest accepted export call. It is null until export has
     * passed its checks once.
     */
    public Exporter getMyExporter() {
        return myExporter;
    }

    /**
     * Returns the ConfirmRestorer built by the latest accepted confirmRestore. cancelRestore reads
     * the same field to refuse a cancel after confirmation.
     */
    public ConfirmRestorer getMyConfirmRestorer() {
        return myConfirmRestorer;
    }

    /**
     * Claims the controller for aClient and tags the reservation in ServiceController with
     * aServiceSubType. It fails with FunctionBusyException when the client is null, when this
     * controller is already claimed, or when ServiceController refuses because another service is
     * running. The error text names whichever function or service is blocking the request.
     */
    public synchronized void busyMark( CV_ControllerClientInterface aClient, ServiceSubType aServiceSubType ) throws FunctionBusyException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "busyMark(Object aClient, ServiceSubType aServiceSubType)",
                    "aClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType );
        }
        // A null client is refused outright, because the function methods and freeMark identify
        // the owner by equals on this reference.
        if ( aClient != null ) {
            if ( !myIsBusy ) {
                // The local flag is set only after ServiceController grants the reservation. A
                // refusal therefore leaves this controller idle, with no client recorded.
                if ( ServiceController.instance().busyMark( ServiceType.ConfigurationVersion, aServiceSubType ) ) {
                    myIsBusy = true;
                    myClient = aClient;
                } else {
                    // Builds the error from the service that ServiceController reports as
                    // executing. For example, with subtype none the message names only the service
                    // type; with any other subtype it also names the executing function.
                    ServiceTypeInformation theExecutingServiceTypeInformation = ServiceController.instance()
                            .getExecutingServiceTypeInformation();
                    String theErrorMessage = "\n\texecuting service: " + theExecutingServiceTypeInformation.getServiceType().getValue();
                    if ( !theExecutingServiceTypeInformation.getServiceSubType().getValue().equals( ServiceSubType.none.getValue() ) ) {
                        theErrorMessage += "\n\texecuting function: " + theExecutingServiceTypeInformation.getServiceSubType().getValue();
                    }
                    throw new FunctionBusyException(
                            "An interacting service is executing and this prevents the requested CV function from being executed," + theErrorMessage );
                }
            } else {
                // Already claimed here. The function name is reported when one has been started,
                // otherwise a generic busy message is given. For example, right after busyMark and
                // before any function call, myExecutingFunction is still null, so the generic text
                // is used.
                if ( myExecutingFunction != null ) {
                    throw new FunctionBusyException( "The Configuration Version service is already busy with function - \n\t"
                            + myExecutingFunction.getName() + "\n\tfor client: - \n\t" + this.myClient );
                } else {
                    throw new FunctionBusyException( "The Configuration Version service is already busy with an other function." );
                }
            }
        } else {
            throw new FunctionBusyException( "Invalid input data when attemting to busy mark the CV function.\n\taClient: " + aClient );
        }
    }

    /**
     * Reattaches a client to a function that is still running after freeMarkClientOnly detached
     * the previous client. It requires the controller to be busy, myExecutingFunction to be set
     * and no client to be recorded; each unmet condition throws FunctionBusyException with its own
     * message. Only myClient changes here: the ServiceController reservation and the executing
     * function stay as they are.
     */
    public synchronized void busyMarkClientOnly( CV_ControllerClientInterface aClient ) throws FunctionBusyException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "busyMarkClientOnly(CV_ControllerClientInterface aClient)", "aClient: " + aClient );
        }
        if ( aClient != null ) {
            if ( myIsBusy ) {
                if ( myExecutingFunction != null ) {
                    // Refuses when a client is still attached, even if it is the same client as
                    // aClient.
                    if ( this.myClient == null ) {
                        this.myClient = aClient;
                    } else {
                        throw new FunctionBusyException(
                                "The Configuration Version function is already connected to a client when attempting to busy mark the client only.\n\taClient: "
                                        + aClient + "\n\tmyClient: " + myClient );
                    }
                } else {
                    throw new FunctionBusyException(
                            "No Configuration Version function is executing when attempting to busy mark the client only.\n\taClient: " + aClient );
                }
            } else {
                throw new FunctionBusyException(
                        "The Configuration Version function is not busy when attempting to busy mark the client only.\n\taClient: " + aClient );
            }
        } else {
            throw new FunctionBusyException(
                    "Invalid input data when attempting to busy mark the client only.\n\taClient: " + aClient );
        }
    }

    /**
     * Cancels a restore in one of two states. Inside the confirmation window, the cancel goes to a
     * RestoreCanceller built without a worker. When the restore has not yet reached that window,
     * the recorded client may cancel the running restore or continue-restore worker. Every other
     * combination throws ActionNotAllowedException.
     */
    public void cancelRestore( final CV_ControllerClientInterface anObject )
            throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "cancelRestore(CV_ControllerClientInterface aClient)", "aClient: " + anObject );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionCancelRestoreInformation();
        {
            // Execution continues here unless the function is busy, the registered client asks,
            // and no confirmation is awaited. Any other caller, null included, therefore always
            // takes this branch.
            if ( !( isBusy() && anObject != null && anObject.equals( myClient ) && !isWaitingForConfirmationOfRestore ) ) {
                // Confirmation-window path. The caller is not compared with myClient here, and
                // myExecutingFunction is replaced before the cancel request starts.
                if ( isWaitingForConfirmationOfRestore ) {
                    myRestoreCanceller = new RestoreCanceller();
                    myExecutingFunction = theActionInformation;
                    myRestoreCanceller.cancelRestoreRequest();
                } else {
                    // Reached when the window is closed and the caller is not the busy owner, for
                    // example a second client, a null caller, or any call while the controller is
                    // idle.
                    if ( Trace.valid( getClass(), 20 ) ) {
                        Trace.debug( getClass(), 20, "cancelRestore(CV_ControllerClientInterface aClient)",
                                "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                        + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: "
                                        + anObject + "\n\tmyClient: " + myClient );
                    }
                    throw new ActionNotAllowedException(
                            "Class name: " + getClass().getName() + "\n\t" + "cancelRestore(CV_ControllerClientInterface aClient)"
                                    + "\n\tAttempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan()
                                    + ") " + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tisBusy: " + isBusy()
                                    + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyExecutingFunction: "
                                    + myExecutingFunction + "\n\tmyClient: " + myClient );
                }
            } else // restore operation is ongoing
            {
                // A cancel needs a restore in progress, detected by matching identifiers with a
                // fresh restore action. restore and continueRestore both record that action, so
                // either one qualifies. If restoreRequest threw before the action was recorded,
                // this check fails.
                CV_ActionResultDataTypeOfInvokedActionValue theRestoreInformation = new InvokedActionRestoreInformation();
                if ( myExecutingFunction == null || myExecutingFunction.getIdentifier() != theRestoreInformation.getIdentifier() ) {
                    throw new ActionNotAllowedException(
                            "Class name: " + getClass().getName() + "\n\tcancelRestore(CV_ControllerClientInterface aClient)"
                                    + "\n\tCancel of restore is not allowed (restore is not in progress)." + "\n\tmyExecutingFunction: " + myExecutingFunction );
                }
                // The restore worker is tried before the continue-restore worker. Because neither
                // field is cleared, a restorer left from the earlier restore call is the one
                // picked even while a continue restore is running.
                if ( myRestorer != null ) {
                    myRestoreCanceller = new RestoreCanceller( this.myRestorer );
                    myExecutingFunction = theActionInformation;
                    myRestoreCanceller.cancelRestoreRequest();
                } else if ( myContinueRestorer != null ) {
                    myRestoreCanceller = new RestoreCanceller( this.myContinueRestorer );
                    myExecutingFunction = theActionInformation;
                    myRestoreCanceller.cancelRestoreRequest();
                } else if ( myConfirmRestorer != null ) {
                    throw new ActionNotAllowedException(
                            "Class name: " + getClass().getName() + "\n\tcancelRestore(CV_ControllerClientInterface aClient)"
                                    + "Not allowed to request for cancel of restore after the restore has been confirmed." );
                } else {
                    throw new ActionNotAllowedException(
                            "Class name: " + getClass().getName() + "\n\t" + "cancelRestore(CV_ControllerClientInterface aClient)" + "\n\t"
                                    + "Cancel of restore is not allowed." + "\n\tmyExecutingFunction: " + myExecutingFunction );
                }
            }
        }
    }

    /**
     * Changes the restore confirmation timeout, in minutes, while the confirmation window is open.
     * Only the busy owner may do this. The value is passed on unchecked, and the worker's declared
     * exceptions cover rejected values. The window stays open afterwards, so a later confirm or
     * cancel is still accepted.
     */
    public void changeRestoreConfirmationTimeout( final CV_ControllerClientInterface anObject, int aTimerValueInMinutes )
            throws ActionNotAllowedException, IllegalInputDataException, ChangeRestoreConfirmationTimeoutException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "setRestoreConfirmationDeadline(CV_ControllerClientInterface aClient, int aTimerValueInMinutes)",
                    "\n\taClient: " + anObject + "aTimerValueInMinutes: " + aTimerValueInMinutes );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionChangeRestoreConfirmationTimeoutInformation();
        // Unlike most functions here, this guard requires the confirmation window to be open
        // rather than closed.
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && isWaitingForConfirmationOfRestore ) {
            myChangeRestoreConfirmationTimeoutController = new ChangeRestoreConfirmationTimeout();
            myChangeRestoreConfirmationTimeoutController.changeRestoreConfirmationTimeout( aTimerValueInMinutes );
            // Recorded only after the worker call returns. If the worker throws,
            // myExecutingFunction keeps its previous value.
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "setStartable(CV_ControllerClientInterface aClient, String aCV_Name)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyClient: "
                                + myClient );
            }
            throw new ActionNotAllowedException( "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)."
                    + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\taClient: " + anObject + "\n\tisBusy: " + isBusy()
                    + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Confirms a restore that is waiting for confirmation. It checks only that the controller is
     * busy and that the window is open; anObject is not compared with myClient. The worker is
     * stored before its request starts, so cancelRestore can see that confirmation has begun.
     */
    public void confirmRestore( final CV_ControllerClientInterface anObject, final UpgradePackageMo aCurrentUpgradePackage, final String aMissingCurrentUP_Information ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "confirmRestore(CV_ControllerClientInterface aClient, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                    "aClient: " + anObject + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionConfirmRestoreInformation();
        if ( isBusy() && isWaitingForConfirmationOfRestore ) {
            myConfirmRestorer = new ConfirmRestorer();
            // The flag is cleared only after this call returns. If the request throws, the window
            // stays open and myConfirmRestorer already holds the new worker.
            myConfirmRestorer.confirmRestoreRequest( aCurrentUpgradePackage, aMissingCurrentUP_Information );
            myExecutingFunction = theActionInformation;
            // Closing the window makes the ordinary functions acceptable again, provided the
            // client still passes their owner check.
            isWaitingForConfirmationOfRestore = false;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20,
                        "confirmRestore(CV_ControllerClientInterface aClient, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\taCurrentUpgradePackage: "
                                + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Class name: " + getClass().getName() + "\n\t" + "confirmRestore(CV_ControllerClientInterface aClient, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)"
                            + "\n\tAttempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                            + "\n\taClient: " + anObject + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information
                            + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Reports completion of the confirm step to the client as a plain restore finish, without a
     * success flag. The cast requires the registered client to implement
     * CV_ControllerNonBlockingClientInterface; otherwise it throws ClassCastException.
     */
    public void confirmRestoreResponse() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "continueRestoreResponse()" );
        }
        if ( myClient != null ) {
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.restore );
        } else {
            Trace.warning( getClass(), "continueRestoreResponse()",
                    "A confirm restore response event was received when no client is expecting it.\n\tmyExecutingFunction: " + myExecutingFunction + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Runs the continuation stage of a restore for the busy owner outside the confirmation window.
     * It records the same restore action as restore, so cancelRestore's identifier check accepts a
     * cancel while this stage runs.
     */
    public void continueRestore( final CV_ControllerClientInterface anObject ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "continueRestore(CV_ControllerClientInterface aClient", "aClient: " + anObject );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionRestoreInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myContinueRestorer = new ContinueRestorer();
            myContinueRestorer.continueRestoreRequest();
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "continueRestore(CV_ControllerClientInterface aClient)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: "
                                + myClient );
            }
            throw new ActionNotAllowedException(
                    "Class name: " + getClass().getName() + "\n\t" + "continueRestore(CV_ControllerClientInterface aClient)" + "\n\tAttempting to execute function - "
                            + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)." + "\n\taClient: "
                            + anObject + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Reports the continuation stage as a successful restore step, then opens the confirmation
     * window.
     */
    public void continueRestoreResponse() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "continueRestoreResponse()" );
        }
        if ( myClient != null ) {
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.restore, true );
            // Set after finished returns. A confirmRestore or changeRestoreConfirmationTimeout
            // made from inside that callback would still see the flag as false and be refused.
            isWaitingForConfirmationOfRestore = true;
        } else {
            Trace.warning( getClass(), "continueRestoreResponse()",
                    "A restore response event was received when no client is expecting it.\n\tmyExecutingFunction: " + myExecutingFunction + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Creates a configuration version for the busy owner. All arguments go straight to a new
     * CV_Creator; the boolean chooses between the long and the normal creation timeout inside the
     * creator.
     */
    public void create( final CV_ControllerClientInterface anObject, final UpgradePackageMo aCurrentUpgradePackageMo, final String aConfigurationVersionName, final String anIdentity, final int aType,
            final String anUpgradePackageDocumentId, final String anOperatorName, final String aComment, boolean anIsLongCreationTimeoutValueToBeUsed )
            throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20,
                    "create(CV_ControllerClientInterface aClient, UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment)",
                    "aClient: " + anObject + "\n\taCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\taConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity
                            + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment
                            + "\n\tanIsLongCreationTimeoutValueToBeUsed: " + anIsLongCreationTimeoutValueToBeUsed );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionCreateInformation();
        // Guard shared by nearly every function. The controller must be busy, the caller must be
        // the owner by equals, and the restore window must be closed. For example, if client A
        // holds the mark and client B calls, B is refused; if A calls while a restore waits for
        // confirmation, A is refused too.
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myCV_Creator = new CV_Creator();
            // Recorded before the creator runs. If create throws, myExecutingFunction already
            // names this function until the next function or freeMark replaces it.
            myExecutingFunction = theActionInformation;
            myCV_Creator.create( aCurrentUpgradePackageMo, aConfigurationVersionName, anIdentity, aType, anUpgradePackageDocumentId, anOperatorName, aComment, anIsLongCreationTimeoutValueToBeUsed );
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20,
                        "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\taConfigurationVersionName: " + aConfigurationVersionName
                                + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName
                                + "\n\taComment: " + aComment + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject
                                + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                            + "\n\taClient: " + anObject + "\n\taCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\taConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: "
                            + anIdentity + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment
                            + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Deletes the named configuration version through a new Remover, under the same
     * owner-and-window guard as create. The function is recorded before the remover runs.
     */
    public void delete( final CV_ControllerClientInterface anObject, final String aCV_Name ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "delete(CV_ControllerClientInterface aClient, String aCV_Name)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionDeleteInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myRemover = new Remover();
            myExecutingFunction = theActionInformation;
            myRemover.remove( aCV_Name );
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "delete(CV_ControllerClientInterface aClient, String aCV_Name)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore
                                + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)." + "\n\t" + "(" + theActionInformation.getSlogan() + ") "
                            + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: "
                            + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Starts an emergency restore for the busy owner outside the confirmation window. The two
     * booleans, the package and the missing-package text go straight to a new EmergencyRestorer.
     * It is recorded under its own action object rather than the restore action.
     */
    public void emergencyRestore( final CV_ControllerClientInterface anObject, boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, final UpgradePackageMo aCurrentUpgradePackage, final String aMissingCurrentUP_Information ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20,
                    "emergencyRestore(CV_ControllerClientInterface aClient, boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                    "aClient: " + anObject + "\n\tanAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: "
                            + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedEmergencyRestoreInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myEmergencyRestorer = new EmergencyRestorer();
            myExecutingFunction  = theActionInformation;
            myEmergencyRestorer.emergencyRestoreRequest( anAutoConfigFileExists, anIP_NetworkConfigFileExists, aCurrentUpgradePackage, aMissingCurrentUP_Information );
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "emergencyRestore(CV_ControllerClientInterface aClient, boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)", "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tanAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException( "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)." + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\taClient: " + anObject+ "\n\tanAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Sends a stored configuration version to an FTP server through a new Exporter, which
     * getMyExporter then returns. Only ActionNotAllowedException is declared, thrown when the
     * guard fails.
     */
    public void export( final CV_ControllerClientInterface anObject, final String aCV_Name, final String aPathOnFTP_Server, final String aCV_BackupNameOnFTP_Server, final String anFTP_ServerIP_Address, final String anFTP_ServerUserID, final String anFTP_ServerPassword )
            throws ActionNotAllowedException {
        // The password is written as a fixed mask in this trace and in both messages below, so its
        // value is not placed in log or exception text.
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20,
                    "export(Object aClient, String aCV_Name, String aPathOnFTP_Server, String aCV_BackupNameOnFTP_Server, String anFTP_ServerIP_Address, String anFTP_ServerUserID, String anFTP_ServerPassword)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\taPathOnFTP_Server: " + aPathOnFTP_Server + "\n\taCV_BackupNameOnFTP_Server: " + aCV_BackupNameOnFTP_Server + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanFTP_ServerPassword: " + "****" );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionPutToFTP_ServerInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myExporter = new Exporter();
            myExporter.exportRequest( aCV_Name, aPathOnFTP_Server, aCV_BackupNameOnFTP_Server, anFTP_ServerIP_Address, anFTP_ServerUserID, anFTP_ServerPassword );
            // Recorded only after exportRequest returns normally.
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "exportRequest(String aCV_Name, String aPathOnFTP_Server, String aCV_BackupNameOnFTP_Server, String anFTP_ServerIP_Address, String anFTP_ServerUserID, String anFTP_ServerPassword)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\taPathOnFTP_Server: " + aPathOnFTP_Server + "\n\taCV_BackupNameOnFTP_Server: " + aCV_BackupNameOnFTP_Server
                                + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanFTP_ServerPassword: " + "****" + "\n\tisBusy: "
                                + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                            + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\taPathOnFTP_Server: " + aPathOnFTP_Server + "\n\taCV_BackupNameOnFTP_Server: " + aCV_BackupNameOnFTP_Server
                            + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanFTP_ServerPassword: " + "****" + "\n\tisBusy: " + isBusy()
                            + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Forwards export completion to the owner as an exportCV finish. When no client is attached it
     * only logs a warning.
     */
    public void exportResponse() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "exportResponse()" );
        }
        if ( myClient != null ) {
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.exportCV );
        } else {
            Trace.warning( getClass(), "exportResponse()", "An export response event was received when no client is expecting it.\n\tmyExecutingFunction: " + myExecutingFunction + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Releases the controller and the ServiceController reservation, but only for the client that
     * holds the mark. It clears the busy flag, the client and the executing function together.
     * Another client's call and a call on an idle controller are only traced, never thrown.
     */
    public synchronized void freeMark( CV_ControllerClientInterface aCV_ControllerClientInterface, ServiceSubType aServiceSubType ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "freeMark(CV_ControllerClientInterface aCV_ControllerClientInterface, ServiceSubType aServiceSubType)",
                    "aCV_ControllerClientInterface: " + aCV_ControllerClientInterface + "\n\taServiceSubType: " + aServiceSubType );
        }
        if ( myIsBusy ) {
            // Also refuses a null argument, and refuses any call while myClient is null after
            // freeMarkClientOnly. In that state only a client reattached with busyMarkClientOnly
            // can free the controller.
            if ( myClient != null && myClient.equals( aCV_ControllerClientInterface ) ) {
                myIsBusy = false;
                myClient = null;
                myExecutingFunction = null;
                // The subtype passed here goes to ServiceController as given; it is not checked
                // against the one used in busyMark.
                ServiceController.instance().freeMark( ServiceType.ConfigurationVersion, aServiceSubType );
            } else {
                Trace.warning( getClass(), "freeMark(CV_ControllerClientInterface aCV_ControllerClientInterface, ServiceSubType aServiceSubType)",
                        "An attempt to free mark the CV function when it was busy (from an other client)." );
            }
        } else {
            // A second free mark by the owner lands here harmlessly, at the more detailed trace
            // level 22.
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "freeMark(CV_ControllerClientInterface aCV_ControllerClientInterface, ServiceSubType aServiceSubType)",
                        "An attempt to free mark the CV function when it already was idle." );
            }
        }
    }

    /**
     * Detaches the owner while the function keeps running. myIsBusy, myExecutingFunction and the
     * ServiceController reservation are kept, so no other client can claim the controller.
     * Responses that arrive before busyMarkClientOnly attaches a client are only logged.
     */
    public synchronized void freeMarkClientOnly( CV_ControllerClientInterface aCV_ControllerClientInterface ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "freeMarkClientOnly(CV_ControllerClientInterface aCV_ControllerClientInterface)",
                    "aCV_ControllerClientInterface: " + aCV_ControllerClientInterface );
        }
        if ( myIsBusy ) {
            if ( myClient != null && myClient.equals( aCV_ControllerClientInterface ) ) {
                myClient = null;
            } else {
                Trace.warning( getClass(), "freeMarkClientOnly(CV_ControllerClientInterface aCV_ControllerClientInterface)",
                        "An attempt to free mark the client only when it was busy marked (by an other client) or 'null'." );
            }
        } else {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "freeMarkClientOnly(CV_ControllerClientInterface aCV_ControllerClientInterface)",
                        "An attempt to free mark the client only when the CV function was idle." );
            }
        }
    }

    /**
     * Fetches a configuration version backup archive from an FTP server through a new Importer.
     * The password is masked in all text, as in export. The function is recorded only after
     * importRequest returns.
     */
    public void importCV( final CV_ControllerClientInterface anObject, final String aFilePathAndCvBackupZipName, final String anFTP_ServerIP_Address, final String anFTP_ServerUserID,
            final String anFTP_ServerPassword ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "importCV(CV_ControllerClientInterface aClient, String aFilePathAndCvBackupZipName, String anFTP_ServerIP_Address, String anFTP_ServerUserID, String anFTP_ServerPassword)",
                    "aClient: " + anObject + "\n\taFilePathAndCvBackupZipName: " + aFilePathAndCvBackupZipName + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanFTP_ServerPassword: " + "****" );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionGetFromFTP_ServerInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myImporter = new Importer();
            myImporter.importRequest( aFilePathAndCvBackupZipName, anFTP_ServerIP_Address, anFTP_ServerUserID, anFTP_ServerPassword );
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "importCV(CV_ControllerClientInterface aClient, String aFilePathAndCvBackupZipName, String anFTP_ServerIP_Address, String anFTP_ServerUserID, String anFTP_ServerPassword)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taFilePathAndCvBackupZipName: " + aFilePathAndCvBackupZipName + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                                + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanFTP_ServerPassword: " + "****" + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: "
                                + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException( "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)."
                    + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\taClient: " + anObject + "\n\taFilePathAndCvBackupZipName: " + aFilePathAndCvBackupZipName
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanFTP_ServerPassword: " + "****" + "\n\tisBusy: " + isBusy()
                    + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Forwards import completion to the owner as an importCV finish. When no client is attached it
     * only logs a warning.
     */
    public void importResponse() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "importResponse()" );
        }
        if ( myClient != null ) {
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.importCV );
        } else {
            Trace.warning( getClass(), "importResponse()", "An import response event was received when no client is expecting it.\n\tmyExecutingFunction: " + myExecutingFunction + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Lazily creates the single instance. The static synchronization ensures concurrent first
     * calls share one object.
     */
    public synchronized static CV_Controller instance() {
        if ( Trace.valid( CV_Controller.class, 20 ) ) {
            Trace.debug( CV_Controller.class, 20, "instance()" );
        }
        if ( myInstance == null ) {
            myInstance = new CV_Controller();
        }
        return myInstance;
    }

    /**
     * Unsynchronized read of the busy flag. The function methods use it as the first clause of
     * their guards.
     */
    public boolean isBusy() {
        if ( Trace.valid( this.getClass(), 20 ) ) {
            Trace.debug( this.getClass(), 20, "isBusy()" );
        }
        return myIsBusy;
    }

    /**
     * Removes the named configuration version from the rollback list through a new
     * RollbackListContentsController. This field is shared with setFirstInRollbackList, so it
     * holds whichever of the two ran last.
     */
    public void removeFromRollbackList( final CV_ControllerClientInterface anObject, final String aCV_Name ) throws ConfigurationVersionException {

        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "removeFromRollbackList(CV_ControllerClientInterface aClient, String aCV_Name)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionRemoveFromRollbackListInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myRollbackListContentsController = new RollbackListContentsController();
            myExecutingFunction = theActionInformation;
            myRollbackListContentsController.removeFromRollbackList( aCV_Name );
        } else {

            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "removeFromRollbackList(CV_ControllerClientInterface aClient, String aCV_Name)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore
                                + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)." + "\n\t" + "(" + theActionInformation.getSlogan() + ") "
                            + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: "
                            + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Starts the first restore stage for the busy owner outside the confirmation window. The
     * restorer is stored in myRestorer before the request runs, which lets cancelRestore reach it.
     */
    public void restore( final CV_ControllerClientInterface anObject, final String aCV_Name, int anAutoConfigurationInformation, boolean anIsForcedRestoreRequested, final UpgradePackageMo aCurrentUpgradePackage ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20,
                    "restore(CV_ControllerClientInterface aClient, String aCV_Name, int anAutoConfigurationInformation, boolean anIsForcedRestoreRequested, String aCurrentStartableCV, UpgradePackageMo aCurrentUpgradePackage)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tanAutoConfigurationInformation: " + anAutoConfigurationInformation + "\n\tanIsForcedRestoreRequested: " + anIsForcedRestoreRequested
                            + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionRestoreInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myRestorer = new Restorer();
            myRestorer.restoreRequest( aCV_Name, anAutoConfigurationInformation, anIsForcedRestoreRequested, aCurrentUpgradePackage );
            // Recorded after restoreRequest returns. Until then, cancelRestore's identifier check
            // does not see a restore in progress.
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20,
                        "restore(CV_ControllerClientInterface aClient, String aCV_Name, int anAutoConfigurationInformation, boolean anIsForcedRestoreRequested, String aCurrentStartableCV)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: "
                                + myClient );
            }
            throw new ActionNotAllowedException(
                    "Class name: " + getClass().getName() + "\n\t"
                            + "restore(CV_ControllerClientInterface aClient, String aCV_Name, int anAutoConfigurationInformation, boolean anIsForcedRestoreRequested, String aCurrentStartableCV)"
                            + "\n\tAttempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") "
                            + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: "
                            + isWaitingForConfirmationOfRestore + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Passes the restore worker's success flag to the owner as a restore finish. Unlike
     * continueRestoreResponse, it leaves the confirmation window unchanged.
     */
    public void restoreResponse( boolean restoreSuccessfulValue ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "restoreResponse(boolean restoreSuccessful)\n\trestoreSuccessful: " + restoreSuccessfulValue );
        }
        if ( myClient != null ) {
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.restore, restoreSuccessfulValue );
        } else {
            Trace.warning( getClass(), "restoreResponse(boolean restoreSuccessful)", "A restore response event was received when no client is expecting it.\n\tmyExecutingFunction: " + myExecutingFunction + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Moves the named configuration version to the front of the rollback list, under the same
     * guard as removeFromRollbackList and sharing its controller field.
     */
    public void setFirstInRollbackList( final CV_ControllerClientInterface anObject, final String aCV_Name ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "setFirstInRollbackList(CV_ControllerClientInterface aClient, String aCV_Name)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionSetFirstRollbackListInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myRollbackListContentsController = new RollbackListContentsController();
            myExecutingFunction = theActionInformation;
            myRollbackListContentsController.setFirstInRollbackList( aCV_Name );
        } else {

            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "setFirstInRollbackList(CV_ControllerClientInterface aClient, String aCV_Name)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore
                                + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)." + "\n\t" + "(" + theActionInformation.getSlogan() + ") "
                            + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: "
                            + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Makes the named configuration version the startable one through a new
     * SetStartableController. The boolean chooses the long timeout. The function is recorded
     * before the worker runs.
     */
    public void setStartable( final CV_ControllerClientInterface anObject, final String aCV_Name, final boolean anIsLongSetStartableTimeoutValueToBeUsed ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "setStartable(CV_ControllerClientInterface aClient, String aCV_Name, boolean anIsLongSetStartableTimeoutValueToBeUsed)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tanIsLongSetStartableTimeoutValueToBeUsed: " + anIsLongSetStartableTimeoutValueToBeUsed );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionSetStartableInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            mySetStartableController = new SetStartableController();
            myExecutingFunction = theActionInformation;
            mySetStartableController.setStartable( aCV_Name, anIsLongSetStartableTimeoutValueToBeUsed );
        } else {

            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "setStartable(CV_ControllerClientInterface aClient, String aCV_Name)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore
                                + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)." + "\n\t" + "(" + theActionInformation.getSlogan() + ") "
                            + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: "
                            + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Checks the named configuration version for restore through a new RestoreVerifier. The
     * function is recorded only after the request returns normally.
     */
    public void verifyRestore( final CV_ControllerClientInterface anObject, final String aCV_Name ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "verifyRestore(CV_ControllerClientInterface aClient, String aCV_Name)",
                    "aClient: " + anObject + "\n\taCV_Name: " + aCV_Name );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionVerifyRestoreInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myRestoreVerifier = new RestoreVerifier();
            myRestoreVerifier.verifyRestoreRequest( aCV_Name );
            myExecutingFunction = theActionInformation;
        } else {

            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "setStartable(CV_ControllerClientInterface aClient, String aCV_Name)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ") " + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore
                                + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException(
                    "Attempting to execute function - " + theActionInformation.getName() + "\n\twhen not allowed (see status information below)." + "\n\t" + "(" + theActionInformation.getSlogan() + ") "
                            + "\n\taClient: " + anObject + "\n\taCV_Name: " + aCV_Name + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: "
                            + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Forwards verification completion to the owner as a verifyRestore finish. When no client is
     * attached it only logs a warning.
     */
    public void verifyRestoreResponse() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "verifyRestoreResponse()" );
        }
        if ( myClient != null ) {
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.verifyRestore );
        } else {
            Trace.warning( getClass(), "verifyRestoreResponse()", "A verifyRestore response event was received when no client is expecting it.\n\tmyExecutingFunction: " + myExecutingFunction + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Turns the configuration countdown on through the shared ConfigCountdownActivatedController,
     * under the usual owner-and-window guard. No worker object is kept, and this class has no
     * matching response method.
     */
    public void activateConfigCountdown( final CV_ControllerClientInterface aClient ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "activateConfigCountdown(CV_ControllerClientInterface aClient)", "client: " + aClient );
        }
        // The action information is built from an explicit name and slogan rather than from a
        // dedicated action class.
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedCountdownActivatedInformation( "activateConfigCountdown", "Configuration countdown activated" );
        if ( isBusy() && aClient != null && aClient.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myExecutingFunction = theActionInformation;
            ConfigCountdownActivatedController.instance().activate();
        } else {
            throw new ActionNotAllowedException(
                    "Attempting to execute function activateConfigCountdown \n\twhen not allowed (see status information below).\n\t setConfigCountdownActivated " + "\n\taClient: " + aClient + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: "
                            + isWaitingForConfirmationOfRestore + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Turns the configuration countdown off, mirroring activateConfigCountdown. The refusal is
     * thrown directly, without a debug trace.
     */
    public void deactivateConfigCountdown( final CV_ControllerClientInterface aClient ) throws ConfigurationVersionException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deactivateConfigCountdown(CV_ControllerClientInterface aClient)", "client: " + aClient );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedCountdownActivatedInformation( "configCountdownActivated", "Configuration countdown deactivated" );
        if ( isBusy() && aClient != null && aClient.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myExecutingFunction = theActionInformation;
            ConfigCountdownActivatedController.instance().deactivate();
        } else {
            throw new ActionNotAllowedException(
                    "Attempting to execute function deactivateConfigCountdown \n\twhen not allowed (see status information below).\n\t setConfigCountdownActivated " + "\n\taClient: " + aClient + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: "
                            + isWaitingForConfirmationOfRestore + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Requests activation of robust reconfiguration for the busy owner. The activator is a local
     * object, not kept in a field, so nothing in this class can reach it afterwards.
     */
    public void activateRobustReconfiguration( final CV_ControllerClientInterface anObject, boolean anAutoCreatedCVIsTurnedOn ) throws ActionNotAllowedException {

        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "activateRobustReconfiguration(CV_ControllerClientInterface aClient, boolean anAutoCreatedCVIsTurnedOn)",
                    "aClient: " + anObject + "\n\tanAutoCreatedCVIsTurnedOn: " + anAutoCreatedCVIsTurnedOn );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionActivateRobustReconfigurationInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            RobustReconfigurationActivator theActivator = new RobustReconfigurationActivator();
            theActivator.activateRobustReconfigurationRequest( anAutoCreatedCVIsTurnedOn );
            // The activate action is recorded only after the request returns. The response below
            // may later replace it with the active-state information.
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "activateRobustReconfiguration(CV_ControllerClientInterface aClient, boolean anAutoCreatedCVIsTurnedOn)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ")" + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\tanAutoCreatedCVIsTurnedOn: " + anAutoCreatedCVIsTurnedOn + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: "
                                + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException( "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ")"
                    + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tanAutoCreatedCVIsTurnedOn: " + anAutoCreatedCVIsTurnedOn + "\n\tisBusy: "
                    + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * A response from the backend task robust reconfiguration activated.
     *
     * @param isActivatedValue is true if robust reconfiguration is activated otherwise false
     */
    public void activateRobustReconfigurationResponse( boolean isActivatedValue ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "activateRobustReconfigurationResponse(boolean anIsActivated)", "anIsActivated: " + isActivatedValue );
        }
        // With a client attached, a successful activation makes myExecutingFunction report the
        // active state. A failed one leaves the activate action recorded and reports false to the
        // client.
        if ( myClient != null ) {
            boolean theSuccess = true;
            if ( isActivatedValue ) {
                myExecutingFunction = new RobustReconfigurationActiveInformation();
            } else {
                theSuccess = false;
            }
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.robustReconfiguration, theSuccess );
        } else {
            Trace.warning( getClass(), "activateRobustReconfigurationResponse(boolean anIsActivated)",
                    "An activate robust reconfiguration response was received when no client is expecting it.\n\tanIsActivated: " + isActivatedValue + "\n\tmyExecutingFunction: " + myExecutingFunction
                            + "\n\tisBusy: " + isBusy() );
        }
    }

    /**
     * Records that robust reconfiguration is active again after a recovery, without starting any
     * worker. Only the action information changes, and the same owner-and-window guard applies.
     */
    public void restoreRobustReconfigurationActivated( final CV_ControllerClientInterface anObject ) throws ActionNotAllowedException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "restoreRobustReconfigurationActivated(CV_ControllerClientInterface aClient)", "aClient: " + anObject );
        }
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            myExecutingFunction = new RobustReconfigurationActiveAfterRecoveryInformation();
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "restoreRobustReconfigurationActivated(CV_ControllerClientInterface aClient)",
                        "Attempting to restore data when function robust reconfiguration is active at recovery" + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tisBusy: "
                                + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException( "Attempting to restore data when function robust reconfiguration is active at recovery"
                    + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tisBusy: " + isBusy() + "\n\tisWaitingForConfirmationOfRestore: "
                    + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * Requests deactivation of robust reconfiguration through a local deactivator. The boolean
     * goes straight to the request, and the function is recorded after the call returns.
     */
    public void deactivateRobustReconfiguration( final CV_ControllerClientInterface anObject, boolean anAutoCreatedCVIsTurnedOnBackup ) throws ActionNotAllowedException {

        if ( Trace.valid( getClass(), 20 ) ) {
            Trace
                    .debug( getClass(), 20, "deactivateRobustReconfiguration(CV_ControllerClientInterface aClient, boolean anAutoCreatedCVIsTurnedOnBackup)", "aClient: " + anObject
                            + "\n\tanAutoCreatedCVIsTurnedOnBackup: " + anAutoCreatedCVIsTurnedOnBackup );
        }
        CV_ActionResultDataTypeOfInvokedActionValue theActionInformation = new InvokedActionDeactivateRobustReconfigurationInformation();
        if ( isBusy() && anObject != null && anObject.equals( this.myClient ) && !isWaitingForConfirmationOfRestore ) {
            RobustReconfigurationDeactivator theDeactivator = new RobustReconfigurationDeactivator();
            theDeactivator.deactivateRobustReconfigurationRequest( anAutoCreatedCVIsTurnedOnBackup );
            myExecutingFunction = theActionInformation;
        } else {
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "deactivateRobustReconfiguration(CV_ControllerClientInterface aClient, boolean anAutoCreatedCVIsTurnedOnBackup)",
                        "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ")" + "\n\twhen not allowed (see status information below)."
                                + "\n\taClient: " + anObject + "\n\tanAutoCreatedCVIsTurnedOnBackup: " + anAutoCreatedCVIsTurnedOnBackup + "\n\tisBusy: " + isBusy()
                                + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
            }
            throw new ActionNotAllowedException( "Attempting to execute function - " + theActionInformation.getName() + "\n\t" + "(" + theActionInformation.getSlogan() + ")"
                    + "\n\twhen not allowed (see status information below)." + "\n\taClient: " + anObject + "\n\tanAutoCreatedCVIsTurnedOnBackup: " + anAutoCreatedCVIsTurnedOnBackup + "\n\tisBusy: "
                    + isBusy() + "\n\tisWaitingForConfirmationOfRestore: " + isWaitingForConfirmationOfRestore + "\n\taClient: " + anObject + "\n\tmyClient: " + myClient );
        }
    }

    /**
     * A response from the backend task robust reconfiguration deactivate.
     *
     * @param isDeactivatedValue is true if robust reconfiguration is deactivated otherwise false
     */
    public void deactivateRobustReconfigurationResponse( boolean isDeactivatedValue ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deactivateRobustReconfigurationResponse(boolean anIsDeactivated)",
                    "anIsDeactivated: " + isDeactivatedValue );
        }
        if ( myClient != null ) {
            // As in the activation's response, the client learns whether robust reconfiguration
            // is still active, so a failed deactivation keeps it held and a done one frees it.
            boolean theSuccess = false;
            // For example, isDeactivatedValue true reports false to the client, and false reports
            // true. Unlike the activation response, myExecutingFunction is not changed here.
            if ( !isDeactivatedValue ) {
                theSuccess = true;
            }
            ( (CV_ControllerNonBlockingClientInterface) myClient ).finished( ServiceSubType.robustReconfiguration, theSuccess );
        } else {
            Trace.warning( getClass(), "deactivateRobustReconfigurationResponse(boolean anIsDeactivated)",
                    "A deactivate robust reconfiguration response was received when no client is expecting it.\n\tanIsDeactivated: " + isDeactivatedValue + "\n\tmyExecutingFunction: " + myExecutingFunction
                            + "\n\tisBusy: " + isBusy() );
        }
    }

}
