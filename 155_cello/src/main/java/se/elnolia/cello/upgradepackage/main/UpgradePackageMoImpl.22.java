package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.InstallHandler;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallLoadModulesForPiuTypeRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallLoadModulesForPiuTypeRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionRestoreSU_Handler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Exception;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RejectedInformationEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RequestEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentStepNumberInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.TotalNumberOfStepsInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeHandler;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Upgrade package MO that runs install, verify, upgrade and restore-SU actions. The four executing
 * flags below are all written to the trace when a verify request is rejected, so a rejection shows
 * which action was already running.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
        UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface,
        InstallClientInterface, ConfigurationServiceClientInterface,
        PropertyChangeListener, UpgradePackageProductData,
        UpdateClientInterface, UpgradePackageAccess,
        CelloConfigurationServiceListenerInterface,
        ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

    private boolean installExecuting = false;

    private boolean myIsForcedPreUpgrade = false;

    /**
     * Starts empty. A verify request takes the current array, and proceedWithVerify then sets the
     * field to a new empty array, so checks chosen for omission apply to one verify only.
     */
    private int[] myOmittVerifyUpgradeChecks = new int[0];

    private boolean upgradeExecuting = false;

    private boolean verifyExecuting = false;

    private boolean shrinkExecuting = false;

    private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;

    private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

    /**
     * Continues a non-blocking install. Each failure path undoes only what had been taken when it
     * failed: first the install flag, then the install busy mark, then the install event handler.
     * On success the flag, busy mark and handler are all still held when the method returns.
     */
    public void proceedWithInstall() throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "proceedWithInstall()");
        }

        try {
            // A refusal here happens before any busy mark is taken, so the
            // ActionNotAllowedException catch only restores state and resets the working
            // attributes.
            if (!setInstallIsInProgress("nonBlockingInstall")) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            }

            //Busy mark core upgrade MO
            UpgradeCoordinator.instance().busyMark(this,
                    ServiceSubType.install);

            // Activated only after the busy mark succeeds, so the BusyMarkException path has no
            // handler to deactivate.
            activateInstallEventHandler(false);

            //Create install request event
            InstallRequestEvent installRequestEvent = null;

            //Check if it was a forced install that shall be executed
            if (getIsForcedInstall (null)) {
                // Both request types take the same arguments in the same order; only the event
                // class depends on the forced-install flag. Keep the two lists in step when adding
                // a field.
                installRequestEvent = new ForcedInstallRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        myAttributeActivatedTypeOfUP_Handler.get(),
                        getUpCompatibilityIndex (null),
                        getSU_LogicCompatibilityIndex(null),
                        getCurrentStepNumberInSequence (null),
                        getStepLabel(null),
                        getCurrentSequenceLabel (null),
                        getPreviousState (null),
                        getPreUpgradeState (null),
                        getForcedPreUpgrade (null));
            }
            else {
                installRequestEvent = new UP_InstallRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        myAttributeActivatedTypeOfUP_Handler.get(),
                        getUpCompatibilityIndex (null),
                        getSU_LogicCompatibilityIndex(null),
                        getCurrentStepNumberInSequence (null),
                        getStepLabel(null),
                        getCurrentSequenceLabel (null),
                        getPreviousState (null),
                        getPreUpgradeState (null),
                        getForcedPreUpgrade (null));
            }

            // The event and the saved Install action id both come from the ongoing action id, so
            // later results can be matched to this action.
            installRequestEvent.setActionID(getOngoingActionID(null));

            saveActionId(ActionResultDataTypeOfInvokedActionValue.Install ,
                    new Integer(getOngoingActionID(null)));

            // Execute Install
            InstallHandler installHandler = new InstallHandler (this,
                    myAttributeInstalledTypeOfUP_Handler,
                    myAttributeActivatedTypeOfUP_Handler);
            // Non-blocking: the request is handed off and the method returns without waiting for
            // the install to finish.
            installHandler.nonBlockingInstallRequest(installRequestEvent);

        } catch (BusyMarkException e) {
            // The busy mark was not obtained, so it is not freed here; only the install flag is
            // cleared.
            Trace.error(getClass(),
                    "proceedWithInstall()",
                    "Couldn't continue with the installation due to not possible to busy mark " +
                    "SU function");
            setInstallNotExecuting();

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                // Restore must run before resetWorkingAttributes, which sets the previous state to
                // -1. -1 means no state was saved, so the current state is then left as is.
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();
        } catch (ActionNotAllowedException e) {
            // The message names busy marking, but this path is reached when the install state
            // check refuses the action.
            Trace.error(getClass(),
                    "proceedWithInstall()",
                    "Couldn't continue with the installation due to not possible to busy mark " +
                    "install in UP MO");

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();
        } catch (InstallException e) {

            // Here both the event handler and the busy mark are held, so both are released before
            // the state is restored.
            deactivateInstallEventHandler(false);

            //Free mark core upgrade MO
            setInstallNotExecuting();
            UpgradeCoordinator.instance().freeMark(
                    this,
                    ServiceSubType.install);

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();
        } catch (Throwable t) {
            //Trace error and report that an exception was caught
            Trace.error(getClass(),
                    "handleActionNonBlockingInstall(int anActionID)",
                    "Throwable caught at execution of installation of an upgrade package.\n"+
                    "\tException data: "+t.toString(),
                    t);

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                // The state is restored before the reset for the same reason as in the other
                // catches: the reset clears the previous state to -1.
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();

            deactivateInstallEventHandler(false);

            //Free mark core upgrade MO
            setInstallNotExecuting();
            UpgradeCoordinator.instance().freeMark(
                    this,
                    ServiceSubType.install);
        }
    }

    /**
     * Resumes an action after a JVM restart, as the trace messages state. UpgradeActionExecuting
     * selects the action: 0 resumes verify, 1 runs Upgrade, 2 runs RebootNodeUpgrade. Any other
     * value is only traced, and the method returns without an exception and without changing any
     * flag.
     */
    public void proceedWithVerify() throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "proceedWithVerify()");
        }

        //Get the current value of UpgradeActionExecuting
        int upgradeActionExecuting = getUpgradeActionExecuting (null);

        //Reload the trace properties
        if (!reloadTraceProperties ()) {
            // A failed trace reload only produces a warning; the resumed action still goes ahead.
            Trace.warning(getClass(),
                    "proceedWithVerify()",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (upgradeActionExecuting == 0) {
            try {
                // When the verify flag cannot be set, the action is refused. The catch below
                // clears the verify flag and rethrows the same exception, so the caller gets
                // ActionNotAllowedException rather than VerifyUpgradeException.
                if (!setVerifyExecuting()) {
                    Trace.info(
                            getClass(),
                            "initiateVerify ( )",
                            "Requested Verify Upgrade action not allowed in current state"+
                            "\n\tCurrent state: "+SuLib.translateStateValueToString (getState (null))+
                            "\n\tverifyExecuting: "+verifyExecuting+
                            "\n\tupgradeExecuting: "+upgradeExecuting+
                            "\n\tinstallExecuting: "+installExecuting+
                            "\n\tshrinkExecuting: "+shrinkExecuting);

                    throw new ActionNotAllowedException ("Action not accepted, Wrong state");
                }

                Trace.log1(getClass(),
                        "proceedWithVerify()",
                        "Continue Action - Verify after JVM restart due to upgrade of SU logic during verify."+
                        "\n\tOn UP with Product number: "+getDocumentNumber(null)+
                        "\n\tOn UP with Product revision: "+getDocumentRevision(null)+
                        "\n\n\tCurrent active UP information - "+SuLib.getActiveUP_Information ());

                // Flushed so the resume entry is in the trace file before the action proceeds. The
                // finally block flushes again on every exit path.
                Trace.flushToTraceFile();

                FTP_ServerInformation ftpServerInformation =
                    new FTP_ServerInformation(getFtpServerIpAddress (null),
                            getPasswordToFTP_Server (null),
                            getUser (null),
                            getUpFilePathOnFtpServer (null));

                // The omit-checks array is passed by reference before the field is replaced, so
                // this event keeps the checks chosen before the reset. The VerifyUpgradeHandler
                // below is not kept in a variable; constructing it is the execute step.
                VerifyRequestEvent verifyRequestEvent =
                    new VerifyRequestEvent (this,
                            getBaseUP_UCF_Path (null),
                            getDocumentNumber (null),
                            getDocumentRevision (null),
                            getOriginalUpgradeControlFilePath (null),
                            getProductionDate (null),
                            getProductName (null),
                            getTypeOfUpgradePackage (null),
                            getUpgradeControlFilePath (null),
                            TypeOfUpgrade.Upgrade,
                            getUP_CompatibilityIndex (null),
                            myAttributeInstalledTypeOfUP_Handler.get(),
                            myOmittVerifyUpgradeChecks,
                            getSU_LogicCompatibilityIndex (null),
                            getProgressCount (null),
                            getStepLabel (null),
                            getCurrentSequenceLabel (null),
                            getPreUpgradeState (null),
                            RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                            getHsiVariantInternal(),
                            ftpServerInformation,
                            myAttributeActivatedTypeOfUP_Handler.get(),
                            true,
                            getOngoingActionID (null),
                            getForcedPreUpgrade (null));

                //Save the verify action id
                saveActionId (ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade,
                        new Integer (getOngoingActionID (null)));

                //Reset attribute omittVerifyUpgradeChecks
                myOmittVerifyUpgradeChecks = new int [0];

                //Execute verify
                VerifyUpgradeHandler verifyUpgradeHandler =
                    new VerifyUpgradeHandler (this,
                            verifyRequestEvent,
                            getSendEvents (null),
                            this,
                            getMaxTimeBetweenUpgradeEvents (null),
                            getProgressTotal (null));
            }
            catch (ActionNotAllowedException anae) {
                //Reset the verifyExecuting attribute
                setVerifyNotExecuting ();

                //Proceed the exception
                throw anae;
            }
            catch (Throwable t) {
                //Trace error and report that an exception was caught
                Trace.error(getClass(),
                        "proceedWithVerify",
                        "Throwable caught at execution of verification of an upgrade package.",
                        t);

                //Reset the verifyExecuting attribute
                setVerifyNotExecuting();

                // Any other throwable is rethrown as VerifyUpgradeException that carries only
                // t.toString(). The full stack trace is only in the trace entry above.
                throw new VerifyUpgradeException (t.toString ());
            }
            finally {
                Trace.flushToTraceFile ();
            }
        }
        else if (upgradeActionExecuting == 2) {
            Trace.log1(getClass(),
                    "proceedWithVerify()",
                    "Continue Action - RebootNodeUpgrade after JVM restart due to upgrade of SU logic during verify."+
                    "\n\tOn UP with Product number: "+getDocumentNumber(null)+
                    "\n\tOn UP with Product revision: "+getDocumentRevision(null)+
                    "\n\n\tCurrent active UP information - "+SuLib.getActiveUP_Information ());

            Trace.flushToTraceFile();

            // Access control is checked before the node reboot. A MoAccessException from either
            // call reaches the caller unchanged.
            try {
                //Access control verification
                AccessControlHelper.performAccessControl ();

                //Reboot the node
                initiateUpgrade (TypeOfUpgrade.RebootNodeUpgrade);
            }
            catch (MoAccessException mae) {
                throw mae;
            }
            finally {
                Trace.flushToTraceFile ();
            }
        }
        else if (upgradeActionExecuting == 1) {
            Trace.log1(getClass(),
                    "proceedWithVerify()",
                    "Continue Action - Upgrade after JVM restart due to upgrade of SU logic during verify."+
                    "\n\tOn UP with Product number: "+getDocumentNumber(null)+
                    "\n\tOn UP with Product revision: "+getDocumentRevision(null)+
                    "\n\n\tCurrent active UP information - "+SuLib.getActiveUP_Information ());

            Trace.flushToTraceFile();

            // Access control is checked before the upgrade starts, as in the reboot branch.
            try {
                //Access control verification
                AccessControlHelper.performAccessControl ();

                //Execute upgrade
                initiateUpgrade (TypeOfUpgrade.Upgrade);
            }
            catch (MoAccessException mae) {
                throw mae;
            }
            finally {
                Trace.flushToTraceFile ();
            }
        }
        else {
            // Only traced. No action is started and no executing flag is changed.
            Trace.error(getClass(),
                    "proceedWithVerify()",
                    "Unknown value of UpgradeActionExecuting: "+upgradeActionExecuting+"."+
                    "Aborting verification of UpgradePackage");
        }
    }

    /**
     * Continues a restore-SU action. The event handler is activated first. Every failure path
     * deactivates it, reports a RestoreSU_RejectedInformationEvent as the action result, rolls
     * state back and frees the restoreSU busy mark. On success the busy mark is still held when
     * the method returns.
     */
    public void proceedWithRestoreSU() throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "proceedWithRestoreSU()");
        }

        try {
            //Activate event handler
            activateRestoreSU_EventHandler(true);

            //Create the restore SU request event
            RestoreSU_RequestEvent restoreSU_RequestEvent =
                new RestoreSU_RequestEvent (this,
                        getDocumentNumber (null),
                        getDocumentRevision (null),
                        getUpgradeControlFilePath (null),
                        getOriginalUpgradeControlFilePath (null),
                        this,
                        getPreUpgradeState (null),
                        getPreviousState (null),
                        getStateValue(),
                        getPreviousJavaHeapSize (null),
                        getRemovedJavaLMsAtPreUpgrade (null),
                        getPreUpgradeExecutingPhase (null));

            //Save the restore SU action id
            saveActionId (ActionResultDataTypeOfInvokedActionValue.RestoreSU,
                    new Integer (getOngoingActionID (null)));

            //Set action ID
            restoreSU_RequestEvent.setActionId (getOngoingActionID (null));

            //Execute action
            ActionRestoreSU_Handler handler = new ActionRestoreSU_Handler ();
            // Both failure catches below run the same steps; keep them in step when one of them
            // changes.
            handler.restoreSU_Cont (restoreSU_RequestEvent);
        }
        catch (RestoreSU_Exception rse) {
            deactivateRestoreSU_EventHandler ();

            ActionResultHandler.setActionResult(new RestoreSU_RejectedInformationEvent (
                    this,
                    getOngoingActionID_NoException (),
                    rse.getMessage ()),
                    this,
                    ActionResultDataTypeOfInvokedActionValue.RestoreSU);

            // A pre-upgrade state of 3 is set back to 2; any other value is left unchanged.
            if (getPreUpgradeState (null) == 3) {
                setPreUpgradeState (2);
            }

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                // Restored before setPreviousState(-1) below. In the reverse order the saved value
                // would be lost.
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            setOngoingActionID (-1);
            setPreviousState (-1);
            setProgressHeaderValue (new IdleProgressInformation (this));

            //Call to free mark core upgrade MO
            UpgradeCoordinator.instance().freeMark(this,
                    ServiceSubType.restoreSU);
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    "proceedWithRestoreSU()",
                    "Throwable caught at execution of restoreSU.\n"+
                    "\tThrowable data: "+t,
                    t);

            deactivateRestoreSU_EventHandler ();

            ActionResultHandler.setActionResult(new RestoreSU_RejectedInformationEvent (
                    this,
                    getOngoingActionID_NoException (),
                    t.toString ()),
                    this,
                    ActionResultDataTypeOfInvokedActionValue.RestoreSU);

            // Same rollback of pre-upgrade state 3 to 2 as in the RestoreSU_Exception catch.
            if (getPreUpgradeState (null) == 3) {
                setPreUpgradeState (2);
            }

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            setOngoingActionID (-1);
            setPreviousState (-1);
            setProgressHeaderValue (new IdleProgressInformation (this));

            //Call to free mark core upgrade MO
            UpgradeCoordinator.instance().freeMark(this,
                    ServiceSubType.restoreSU);
        }
    }

    /**
     * Only clears the forced pre-upgrade flag; nothing else is reset.
     */
    public void resetForcedPreUpgrade () {
        myIsForcedPreUpgrade = false;
    }

    /**
     * Returns the per-action attributes to their idle values: ongoing action id and previous state
     * -1, empty labels, zero step counts. Callers that need the previous state must read it before
     * calling. Failures are only traced, so the rest of the caller's catch block still runs.
     */
    private void resetWorkingAttributes () {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "resetWorkingAttributes()");
        }

        try {
            setIsForcedRestore (false);
            setOngoingActionID (-1);
            setSequenceLabel (new SequenceLabel (this, ""));
            setStepLabel (new StepLabelEvent (this, ""));
            setCurrentStepNumberInSequence (new CurrentStepNumberInSequence (this, 0));
            setTotalNumberOfStepsInSequence (new TotalNumberOfStepsInSequence (this, 0));
            setPreviousState (-1);
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    "resetWorkingAttributes()",
                    "Throwable caught",
                    t);
        }
    }

    /**
     * Hands a forced load-module install for one PIU type to the install handler. Unlike
     * proceedWithInstall, it takes no busy mark and sets no executing flag. If aPiuTypeMo is not a
     * PiuTypeMoSU_Access, the cast throws ClassCastException, which reaches the caller as
     * InstallException.
     */
    private void handleActionPiuTypeForcedInstall (ManagedObject aPiuTypeMo,
            int anActionID) throws se.elnolia.cello.moframework.MoAccessException {
        String traceName = "handleActionPiuTypeForcedInstall ( ManagedObject aPiuTypeMo, int anActionID )";

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, traceName, "aPiuTypeMo: "+aPiuTypeMo+"\n\tanActionID: "+anActionID);
        }

        try {
            //Create forced install request event for the piu type load modules
            ForcedInstallLoadModulesForPiuTypeRequestEvent piuTypeForcedInstallRequestEvent =
                new ForcedInstallLoadModulesForPiuTypeRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        (PiuTypeMoSU_Access)aPiuTypeMo,
                        ActualTypeOfUP.getInstance(getActualTypeOfUP (null)),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        getUP_CompatibilityIndex (null),
                        getPreviousState (null));

            piuTypeForcedInstallRequestEvent.setActionID(anActionID);

            // Execute forced install of piu type load modules
            InstallHandler installHandler = new InstallHandler (this);
            // This handler is built without the installed/activated type-of-UP handlers that
            // proceedWithInstall passes in.
            installHandler.nonBlockingInstallRequest(piuTypeForcedInstallRequestEvent);
        }
        catch (InstallException ie) {
            //Proceed the exception
            throw ie;
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    traceName,
                    "Throwable caught when trying to transfer the piu type install request to the "+
                    "installation part of the Upgrade Package MO.",
                    t);

            // Only InstallException passes through unchanged. Other throwables become
            // InstallException with the text from t.toString().
            throw new InstallException (t.toString ());
        }
    }

    /**
     * Same as handleActionPiuTypeForcedInstall except for the event type: non-forced install of
     * one PIU type's load modules, with no busy mark or flag, and a failed cast reported as
     * InstallException.
     */
    private void handleActionPiuTypeInstall (ManagedObject aPiuTypeMo,
            int anActionID) throws se.elnolia.cello.moframework.MoAccessException {
        String traceName = "handleActionPiuTypeInstall ( ManagedObject aPiuTypeMo, int anActionID )";

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, traceName, "aPiuTypeMo: "+aPiuTypeMo+"\n\tanActionID: "+anActionID);
        }

        try {
            //Create install piu type load modules request event
            InstallLoadModulesForPiuTypeRequestEvent installLmForPiuTypeRequestEvent =
                new InstallLoadModulesForPiuTypeRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        (PiuTypeMoSU_Access)aPiuTypeMo,
                        ActualTypeOfUP.getInstance(getActualTypeOfUP (null)),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        getUP_CompatibilityIndex (null),
                        getPreviousState (null));

            installLmForPiuTypeRequestEvent.setActionID(anActionID);

            // Execute install of piu type load modules
            InstallHandler installHandler = new InstallHandler (this);
            installHandler.nonBlockingInstallRequest(installLmForPiuTypeRequestEvent);
        }
        catch (InstallException ie) {
            //Proceed the exception
            throw ie;
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    traceName,
                    "Throwable caught when trying to transfer the piu type install request to the "+
                    "installation part of the Upgrade Package MO.",
                    t);

            throw new InstallException (t.toString ());
        }
    }

    /**
     * The only step is to save the reboot information before a JVM restart.
     */
    private void handlePropertyChange(
            RebootPlugInUnitInformation aRebootPlugInUnitInformation)
            throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "handlePropertyChange ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "aRebootPlugInUnitInformation: "+aRebootPlugInUnitInformation);
        }

        saveBeforeJvmRestart (aRebootPlugInUnitInformation);
    }

}
