package se.elnolia.cello.su.uci.control;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.uci.suinterface.SuUpgradeMaster;
import se.elnolia.cello.su.uci.verify.DiskSpaceVerifier;
import se.elnolia.cello.su.uci.verify.NodeTypeVerifier;
import se.elnolia.cello.su.uci.verify.VerificationResult;
import se.elnolia.cello.su.uci.verify.diskhealthcheck.DiskHealthCheckController;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMasterExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipatorExtended;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.main.util.ActionResultInformationEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingDiskHealthCheck;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Controlling class of the SU pre checker. Executes the verifications of the
 * pre check triggers while a sequence is being executed.
 */

public class UCI_Controller implements UCI_Control, PropertyChangeListener, UpgradeParticipatorExtended {

    /**
     * This is the fixed name returned by participatorName for every instance.
     */
    private static final String UCI_CONTROLLER_PARTICIPATOR_NAME = "SU Pre Checker";

    // variable used to check if UCI_Controller is active or not
    private boolean myIsActive = false;

    /**
     * Reference to last received SequenceToBeExecutedInformationEvent, null when
     * no sequence is executed.
     */

    private SequenceToBeExecutedInformationEvent mySequenceToBeExecutedInformationEvent = null;

    /**
     * Constructor.
     */

    public UCI_Controller() {
        // Field initializers run before this body, so any trigger or property change delivered
        // during the registrations below sees an inactive controller with no sequence data.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "UCI_Controller( )");
        }

        //add as participator
        final TriggerCentralHandlerInterface triggerCentralHandlerInterface = (TriggerCentralHandlerInterface) ServiceLocatorFacade.getRepository().getService(TriggerCentralHandlerInterface.class);
        // Registering hands out this before construction finishes. From here on triggerIndicated
        // may be called.
        triggerCentralHandlerInterface.addUpgradeParticipator(this);

        //subscribe to property change SequenceStatus
        ProgressInformationHandler.instance().addPropertyChangeListener(
                NotifyingSystemUpgradePropertyName.SequenceStatus, this);
    } //constructor

    /**
     * @param aPropertyChangeEvent - the received event
     */

    public void propertyChange(final PropertyChangeEvent aPropertyChangeEvent) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
                    false);
        }

        // Throwable is caught so that a failure in this handler never propagates back into the
        // property change notification.
        try {
            //incoming event is as expected
            if (aPropertyChangeEvent.getNewValue() instanceof SequenceToBeExecutedInformationEvent) {

                //set variable with data from received object
                mySequenceToBeExecutedInformationEvent = (SequenceToBeExecutedInformationEvent) aPropertyChangeEvent.getNewValue();

                // Activation requires a non-null initUP_Information, because the verify handlers
                // dereference it without checking.
                if (mySequenceToBeExecutedInformationEvent.isContentsValid()) {
                    //activate prechecker functionality if valid contents
                    myIsActive = true;
                } else {
                    myIsActive = false;
                    Trace.info(getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "Contents of received SequenceToBeExecutedInformationEvent is not valid, UCI_Controller will not be activated,"
                            + "\n\t(i.e. all received Triggers will be confirmed without executing any checks)." + "\n\treceived SequenceToBeExecutedInformationEvent: "
                            + mySequenceToBeExecutedInformationEvent, false);
                } //if-else

            } else if (aPropertyChangeEvent.getNewValue() instanceof ExecutionOfSequenceFinishedInformationEvent) {
                // Received when ready on sequence

                mySequenceToBeExecutedInformationEvent = null;
                // Clearing both fields means later pre-check triggers are confirmed true without
                // any checks until the next SequenceToBeExecutedInformationEvent arrives.
                myIsActive = false;
            } else {
                Trace.info(getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "Unknown type of property change value received (ignored)."
                        + "aPropertyChangeEvent: " + aPropertyChangeEvent, false);
            } //if-else

        } catch (final Throwable theThrowable) {
            Trace.error(getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "Throwable caught, message: " + theThrowable.toString(), theThrowable);
        } //try-catch
    } //propertyChange()

    /**
     * @return the name of this participator
     */

    public String participatorName() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "participatorName( )");
        }

        return UCI_CONTROLLER_PARTICIPATOR_NAME;
    } //participatorName()

    /**
     * Old interface, the trigger is confirmed false.
     */

    public void triggerIndicated(final UpgradeMaster anUpgradeMaster,
            final String aTriggerName) {

        Trace.error(
                getClass(),
                "triggerIndicated(UpgradeMaster master, String triggerName)",
                "Unexpected (old) interface UpgradeMaster used instead of correct interface UpgradeMasterExtended.");

        // The old interface always confirms false, so a master using it can never pass a
        // pre-check.
        anUpgradeMaster.triggerConfirmed(this, aTriggerName, false);
    } //triggerIndicated()

    /**
     * Executes the verifications of a pre check trigger and confirms the trigger.
     */

    public void triggerIndicated(final UpgradeMasterExtended anUpgradeMasterExtended,
            final String aTriggerName,
            final int anUpgradePackageState) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "triggerIndicated(UpgradeMasterExtended anUpgradeMasterExtended, String aTriggerName, int anUpgradePackageState)",
                    "anUpgradeMasterExtended: " + anUpgradeMasterExtended
                            + "\n\taTriggerName: " + aTriggerName
                            + "\n\tanUpgradePackageState: "
                            + SuLib.translateStateValueToString(anUpgradePackageState));
        } //if

        // This stays null for non-pre-check triggers and while inactive. It also stays null for
        // VERIFY_HARD_UPGRADE, VERIFY_SOFT_UPGRADE and VERIFY_UPDATE, which are recognised but run
        // no checks. All of these are confirmed true below.
        TriggerExecutionResult triggerExecutionResult = null;

        //Get information regarding the trigger
        final boolean isPreCheckTrigger = isPreCheckTrigger(aTriggerName);

        //check functionality active and trigger is of PreCheckTrigger type
        if (myIsActive && isPreCheckTrigger) {

            Trace.log1(
                    getClass(),
                    "triggerIndicated(UpgradeMasterExtended anUpgradeMasterExtended, String aTriggerName, int anUpgradePackageState)",
                    "Trigger "
                            + aTriggerName
                            + " received in UCI_Controller,"
                            + "\n\tstate of UP at start of sequence: "
                            + SuLib.translateStateValueToString(anUpgradePackageState)
                            + "\n\tUCI Controller is active: "
                            + myIsActive
                            + "\n\treceived Trigger is of type predefined PreCheckTrigger: "
                            + isPreCheckTrigger);

            //handle VERIFY_INSTALL triggers
            if (aTriggerName.equals("VERIFY_INSTALL")) {
                triggerExecutionResult = handleTriggerVerifyInstall();
                //handle VERIFY_UPGRADE triggers
            } else if (aTriggerName.equals("VERIFY_UPGRADE")) {
                triggerExecutionResult = handleTriggerVerifyUpgrade(anUpgradePackageState);
            } //if-else

        } else {

            Trace.log1(
                    getClass(),
                    "triggerIndicated(UpgradeMasterExtended anUpgradeMasterExtended, String aTriggerName, int anUpgradePackageState)",
                    "Trigger "
                            + aTriggerName
                            + " received in UCI_Controller,"
                            + "\n\tanUpgradePackageState: "
                            + SuLib.translateStateValueToString(anUpgradePackageState)
                            + "\n\tUCI Controller is active: "
                            + myIsActive
                            + "\n\treceived Trigger is of type predefined PreCheckTrigger: "
                            + isPreCheckTrigger);
        }

        // A null result or confirmStatus 1 gives a plain true confirmation. Any other status is
        // confirmed together with the collected reasons. The master must be a SuUpgradeMaster,
        // otherwise these casts throw ClassCastException.
        if (triggerExecutionResult != null
                && triggerExecutionResult.confirmStatus != 1) {
            //request confirmation including reason for confirm not correct True (e.g. disk space)
            final ActionResultData[] actionResultDatas = new ActionResultData[triggerExecutionResult.actionResultDatas.size()];

            ((SuUpgradeMaster) anUpgradeMasterExtended).triggerConfirmed(this, aTriggerName,
                    triggerExecutionResult.confirmStatus,
                    (ActionResultData[]) triggerExecutionResult.actionResultDatas.toArray(actionResultDatas));
        } else {
            // should be good to go
            ((SuUpgradeMaster) anUpgradeMasterExtended).triggerConfirmed(this, aTriggerName, true);
        } //if-else
    } //triggerIndicated()

    //===============================================
    //  Private   methods                          =
    //===============================================

    /**
     * @param aTriggerExecutionResult - to add Verified result to Trigger IndicationAck
     * @param aVerificationResult - VerificationResult from a verification
     * @return TriggerExecutionResult
     */

    private TriggerExecutionResult addVerificationResult(final TriggerExecutionResult aTriggerExecutionResult, final VerificationResult aVerificationResult) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "addVerificationResult(TriggerExecutionResult aTriggerExecutionResult, VerificationResult aVerificationResult)",
                    "aTriggerExecutionResult: " + aTriggerExecutionResult
                            + "\n\taVerificationResult: " + aVerificationResult);
        }

        // Results are accumulated in call order. A null accumulator is replaced by a new result
        // built from the verification. If both the accumulator and the verification are null, the
        // result stays null.
        TriggerExecutionResult returnTriggerExecutionResult = null;

        if (aTriggerExecutionResult != null) {
            aTriggerExecutionResult.addVerificationResult(aVerificationResult);

            returnTriggerExecutionResult = aTriggerExecutionResult;
        } else {
            returnTriggerExecutionResult = createTriggerExecutionResult(aVerificationResult);
        } //if-else

        return returnTriggerExecutionResult;
    } //addVerificationResult()

    /**
     * @param aVerificationResult - VerificationResult from a verification
     * @return TriggerExecutionResult
     */

    private TriggerExecutionResult createTriggerExecutionResult(
            final VerificationResult aVerificationResult) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "createTriggerExecutionResult(VerificationResult aVerificationResult)",
                    "aVerificationResult: " + aVerificationResult);
        }

        TriggerExecutionResult returnTriggerExecutionResult = null;

        // A null verification result means the check was not run, so no TriggerExecutionResult is
        // created for it.
        if (aVerificationResult != null) {
            returnTriggerExecutionResult = new TriggerExecutionResult(aVerificationResult);
        } //if

        return returnTriggerExecutionResult;
    } //createTriggerExecutionResult()

    /**
     * Create confirmation data for the Verify Install triggers.
     *
     * @return TriggerExecutionResult
     */

    private TriggerExecutionResult handleTriggerVerifyInstall() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "handleTriggerVerifyInstall( )");
        }

        TriggerExecutionResult triggerExecutionResult = null;

        //Verify if PIU do not have NSI requirement or matches node type
        final VerificationResult verificationResultPIUs_Compatible = verifyPIUsSupportedByA_SpecificNodeType();

        // The PIU check runs first and may return null. The disk space result is then either added
        // to it or becomes the whole result.
        triggerExecutionResult = addVerificationResult(createTriggerExecutionResult(verificationResultPIUs_Compatible), verifyDiskSpaceSufficientForInstall());

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 21, "handleTriggerVerifyInstall()",
                "RETURNS - theTriggerExecutionResult: " + triggerExecutionResult);
        } //if

        return triggerExecutionResult;
    } //handleTriggerVerifyInstall()

    /**
     * Create confirmation data for the Verify Upgrade triggers.
     *
     * @param anUpgradePackageState - state of the UPs in the node at start of sequence
     * @return TriggerExecutionResult
     */

    private TriggerExecutionResult handleTriggerVerifyUpgrade(
            final int anUpgradePackageState) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "handleTriggerVerifyUpgrade(int anUpgradePackageState)",
                    "anUpgradePackageState: "
                            + SuLib.translateStateValueToString(anUpgradePackageState));
        }

        //Verify if PIU do not have NSI requirement or matches node type
        final VerificationResult verificationResultPIUs_Compatible = verifyPIUsSupportedByA_SpecificNodeType();

        //Verify if the disk space is sufficient for install
        final TriggerExecutionResult triggerExecutionResult = addVerificationResult(
                createTriggerExecutionResult(verificationResultPIUs_Compatible),
                verifyDiskSpaceSufficientForInstall(anUpgradePackageState));

        //Verify disk health check
        final VerificationResult verificationResultDiskHealthCheck = verifyDiskHealthCheck(
                mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentNumber,
                mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentRevision);

        // Example: in a state other than 0 or 6 with a UP that is not HW sensitive, the first two
        // results are null. The disk health check result alone then decides the confirmation. The
        // health check itself runs in every state.
        return addVerificationResult(triggerExecutionResult,
                verificationResultDiskHealthCheck);

    } //handleTriggerVerifyUpgrade()

    /**
     * @param aTriggerName - the trigger name to check
     * @return boolean - true if trigger is of type PreCheckTrigger
     */

    private boolean isPreCheckTrigger( final String aTriggerName) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isPreCheckTrigger(String aTriggerName)",
                    "aTriggerName: " + aTriggerName);
        }

        //indication if one of the handled triggers or not
        if (!aTriggerName.equals("VERIFY_INSTALL")
                && !aTriggerName.equals("VERIFY_UPGRADE")
                && !aTriggerName.equals("VERIFY_HARD_UPGRADE")
                && !aTriggerName.equals("VERIFY_SOFT_UPGRADE")
                && !aTriggerName.equals("VERIFY_UPDATE")) {
            // Only these five names count as pre-check triggers. Matching is exact and
            // case-sensitive, and a null name throws.
            return false;
        }

        return true;
    } //isPreCheckTrigger()

    /**
     * @return VerificationResult from a verification
     */

    private VerificationResult verifyPIUsSupportedByA_SpecificNodeType() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "verifyPIUsSupportedByA_SpecificNodeType( )");
        } //if

        VerificationResult theVerificationResult = null;

        //verify PIUs if data in variable mySequenceToBeExecutedInformationEvent
        if (mySequenceToBeExecutedInformationEvent != null) {

            // This path is reached only while active with a valid event, so initUP_Information is
            // assumed non-null here.
            final UP_InstallRequestEvent up_InstallRequestEvent = mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent();

            // The node type check runs only for a HW sensitive UP with an NSI variant, and it
            // checks the transformed UP. In every other case null is returned and nothing is added
            // to the trigger result.
            if (up_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive() && up_InstallRequestEvent.getHSI_Variant().isNSI()) {
                final NodeTypeVerifier myNodeTypeVerifier = new NodeTypeVerifier();

                theVerificationResult = myNodeTypeVerifier.verifyPIUsSupportedByA_SpecificNodeType(mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_AndLM_Information().transformedUP);
            } //if

        } else {
            final ActionResultData actionResultData = new ActionResultData(ActionResultInformationEnum.LACK_OF_DISK_SPACE_ON_C_DISK, "Install verification: " + "Not possible to determine if verification of "
                    + "that the used PIUs in the node are supported by a specific node type according to the Upgrade Control File"
                    + " shall be executed," + "reason: variable mySequenceToBeExecutedInformationEvent = null.");

            theVerificationResult = new VerificationResult(false, actionResultData);
        } //if-else

        return theVerificationResult;
    } //verifyPIUsSupportedByA_SpecificNodeType()

    /**
     * @return VerificationResult for a verification
     */

    private VerificationResult verifyDiskSpaceSufficientForInstall() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyDiskSpaceSufficientForInstall( )");
        }

        DiskSpaceVerifier myDiskSpaceVerifier = null;
        VerificationResult theVerificationResult = null;

        //verify if data is registered
        if (mySequenceToBeExecutedInformationEvent != null) {

            myDiskSpaceVerifier = new DiskSpaceVerifier(mySequenceToBeExecutedInformationEvent.initUP_Information);

            //Indicate if installation param shall be true
            boolean indicateForcedInstallation = false;

            // Forced installation is only honoured in an install sequence. In an upgrade sequence
            // the disk space check always runs as not forced.
            if (mySequenceToBeExecutedInformationEvent.isInstallSequence) {
                indicateForcedInstallation = mySequenceToBeExecutedInformationEvent.isForcedInstallRequested;
            } //if

            theVerificationResult = myDiskSpaceVerifier.verifyDiskSpaceSufficientForInstall(indicateForcedInstallation);
        } else {
            final ActionResultData actionResultData = new ActionResultData(ActionResultInformationEnum.LACK_OF_DISK_SPACE_ON_C_DISK, "Install verification: " + "Verification of "
                    + "that disk space is sufficient for install was not possible to execute," + "reason: variable mySequenceToBeExecutedInformationEvent = null.");

            //no way to verify, so indicate a failed verification
            theVerificationResult = new VerificationResult(false, actionResultData);
        } //if-else

        return theVerificationResult;
    } //verifyDiskSpaceSufficientForInstall()

    /**
     * Handling to do for Verify Upgrade, if needed.
     *
     * @param anUpgradePackageState - UP state at start of sequence
     * @return VerificationResult, null if the disk space is not verified in this state
     */

    private VerificationResult verifyDiskSpaceSufficientForInstall(final int anUpgradePackageState) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "verifyDiskSpaceSufficientForInstall(int anUpgradePackageState)",
                    "anUpgradePackageState: " + anUpgradePackageState);
        } //if

        VerificationResult theVerificationResult = null;

        // disk space is only verified in UP states 0 and 6
        if (anUpgradePackageState == EnumUpgradePackageState.NOT_INSTALLED
                || anUpgradePackageState == EnumUpgradePackageState.INSTALL_NOT_COMPLETED) {
            // Null in any other state means the disk space check is left out of the result, not
            // that it failed.
            theVerificationResult = verifyDiskSpaceSufficientForInstall();
        } //if

        return theVerificationResult;
    } //verifyDiskSpaceSufficientForInstall()

    /**
     * Handling disk health check.
     *
     * @param anUP_DocumentNumber - UP documentNumber
     * @param anUP_DocumentRevision - UP documentRevision
     * @return VerificationResult of the disk health check
     */

    private VerificationResult verifyDiskHealthCheck(
            final String anUP_DocumentNumber,
            final String anUP_DocumentRevision) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "verifyDiskHealthCheck(String anUP_DocumentNumber, String anUP_DocumentRevision)",
                    "\n\tanUP_DocumentNumber: " + anUP_DocumentNumber
                            + "\n\tanUP_DocumentRevision: "
                            + anUP_DocumentRevision);
        } //if

        // The progress notice is fired before the check runs, so listeners see it even if
        // requestDiskHealthCheck throws.
        final VerifyingDiskHealthCheck verifyingDiskHealthCheck = new VerifyingDiskHealthCheck(
                this);

        // inform by property change ProgressInformation that disk health check is verified
        ProgressInformationHandler.instance().firePropertyChange(
                NotifyingSystemUpgradePropertyName.ProgressInformation,
                verifyingDiskHealthCheck);

        // A new DiskHealthCheckController is created for every check, and its result is returned
        // unmodified.
        return new DiskHealthCheckController().requestDiskHealthCheck(anUP_DocumentNumber, anUP_DocumentRevision);
    } //verifyDiskHealthCheck()

} //class
