package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.TraceData;
import se.elnolia.cello.upgradepackage.trace.TraceDebug;
import se.elnolia.cello.upgradepackage.trace.TraceError;
import se.elnolia.cello.upgradepackage.trace.TraceInfo;
import se.elnolia.cello.upgradepackage.trace.TraceLog;
import se.elnolia.cello.upgradepackage.trace.TraceWarning;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.ConfirmationDeadlineTimerInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.CreatingA_FinalConfigurationVersion;
import se.elnolia.cello.upgradepackage.util.datacontainer.CreatingA_RollbackConfigurationVersion;
import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionOfUpgradeSequenceFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NewStepLabelInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SuAueConfirmedWithWarningInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.SuAueFailureInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeHandler;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/****************************************************************************
 * UpgradePackageMoImpl
 * 
 * <b> Direct Base Classes: </b> ManagedObjectBase<br>
 * <br>
 * 
 * <b> Description: </b><br>
 * The implemented Upgrade Package MO. This class also performs operations
 * based on Upgrade Package.
 * 
 ******************************************************************************/
public class UpgradePackageMoImpl extends ManagedObjectBase
        implements
            UpgradePackageMoExtended,
            VerifyClientInterface,
            UpgradeClientInterface,
            InstallClientInterface,
            ConfigurationServiceClientInterface,
            PropertyChangeListener,
            UpgradePackageProductData,
            UpdateClientInterface,
            UpgradePackageAccess,
            CelloConfigurationServiceListenerInterface,
            ControllerClientInterface,
            ShrinkClientInterface,
            EventClientInterface {

    private boolean installExecuting = false;
    private TypeOfUpgrade myTypeOfUpgrade = TypeOfUpgrade.Upgrade;

    private int[] myOmittVerifyUpgradeChecks = new int[0];
    private boolean upgradeExecuting = false;
    private boolean verifyExecuting = false;
    private boolean shrinkExecuting = false;

    private UpgradeCoordinator upCoordinator;

    private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
    private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

    /**
     * This method handles the property change from the trace data class and set
     * data to trace buffer. </br>
     * 
     */
    private void handleTraceDataPropertyChange(final TraceInfo aTraceInfo)
            throws MoAccessException {
        // The trace text is built only when level 20 is enabled for this class, which keeps string
        // concatenation off the normal path.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "handleTraceDataPropertyChange ( TraceInfo aTraceInfo )",
                    "aTraceInfo: " + aTraceInfo, false);
        }

        // The level is fixed by the overload that handles the object, not read from the object.
        // These kinds carry no throwable, so the throwable count is always passed as an empty
        // string.
        final String theTraceLevel = "Info";
        final String theTraceClassName = aTraceInfo.getClassName();
        final String theTraceMethodName = aTraceInfo.getMethod();
        final String theTraceSlogan = aTraceInfo.getSlogan();
        final String theTraceTimeStamp = aTraceInfo.getTimeStamp();
        final String theTraceVersion = aTraceInfo.getVersion();
        final String theNoOfThrowable = "";

        setTraceData(theTraceLevel, theTraceClassName, theTraceMethodName,
                theTraceSlogan, theTraceTimeStamp, theTraceVersion,
                theNoOfThrowable);
    }

    private void handleTraceDataPropertyChange(final TraceLog aTraceLog)
            throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "handleTraceDataPropertyChange ( TraceLog aTraceLog )",
                    "aTraceLog: " + aTraceLog, false);
        }

        // Same mapping as the TraceInfo overload, with the level fixed to "Log".
        final String theTraceLevel = "Log";
        final String theTraceClassName = aTraceLog.getClassName();
        final String theTraceMethodName = aTraceLog.getMethod();
        final String theTraceSlogan = aTraceLog.getSlogan();
        final String theTraceTimeStamp = aTraceLog.getTimeStamp();
        final String theTraceVersion = aTraceLog.getVersion();
        final String theNoOfThrowable = "";

        setTraceData(theTraceLevel, theTraceClassName, theTraceMethodName,
                theTraceSlogan, theTraceTimeStamp, theTraceVersion,
                theNoOfThrowable);
    }

    private void handleTraceDataPropertyChange(
            final TraceWarning aTraceWarning) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "handleTraceDataPropertyChange ( TraceWarning aTraceWarning )",
                    "aTraceWarning: " + aTraceWarning, false);
        }

        // Same mapping as the TraceInfo overload, with the level fixed to "Warning".
        final String theTraceLevel = "Warning";
        final String theTraceClassName = aTraceWarning.getClassName();
        final String theTraceMethodName = aTraceWarning.getMethod();
        final String theTraceSlogan = aTraceWarning.getSlogan();
        final String theTraceTimeStamp = aTraceWarning.getTimeStamp();
        final String theTraceVersion = aTraceWarning.getVersion();
        final String theNoOfThrowable = "";

        setTraceData(theTraceLevel, theTraceClassName, theTraceMethodName,
                theTraceSlogan, theTraceTimeStamp, theTraceVersion,
                theNoOfThrowable);
    }

    private void handleTraceDataPropertyChange(final TraceData aTraceData)
            throws MoAccessException {
        // Reached for trace types that have no dedicated overload. Such data is only debug-traced
        // and never written through setTraceData.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "handleTraceDataPropertyChange ( TraceData aTraceData )",
                    "Unexpected type of TraceData, aTraceData: " + aTraceData,
                    false);
        }
    }

    /**
     * Checks that an upgrade may be started and starts the upgrade handler in
     * a new thread.
     * 
     */
    private void initiateUpgrade(final TypeOfUpgrade aTypeOfUpgrade)
            throws ActionNotAllowedException, UpgradeNotPossibleException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                    "aTypeOfUpgrade: " + aTypeOfUpgrade);
        }

        boolean upgradeIsTriggered = false;
        boolean freeMark = false;
        try {
            final int theUpgradePackageState = getStateValue();

            // Only states 1, 7 and 9 are accepted. Because of short-circuit evaluation,
            // setUpgradeExecuting is tried only when the state fits, so a wrong state never claims
            // the flag.
            if (!(theUpgradePackageState == 1
                    || theUpgradePackageState == 7 || theUpgradePackageState == 9)
                    || !setUpgradeExecuting()) {
                // the state is wrong or the setting of upgradeExecuting flag
                // has failed
                Trace.log1(this.getClass(),
                        "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                        "Requested Upgrade rejected due to either wrong state or an upgrade has just been started."
                                + "State: "
                                + SuLib.translateStateValueToString(theUpgradePackageState)
                                + " and 'upgradeExecuting' flag is set to '"
                                + upgradeExecuting + "'.");
                // At this point upgradeIsTriggered is still false, so the catch below rethrows
                // without touching the flag or the coordinator.
                throw new ActionNotAllowedException(
                        "Action not accepted, Wrong state : "
                                + theUpgradePackageState);
            }
            // Set only after setUpgradeExecuting has succeeded, so a rejection at the check above
            // leaves untouched an upgradeExecuting flag that another upgrade holds. The catch
            // blocks clear the flag only when this is true.
            upgradeIsTriggered = true;

            // If a virtual UP shall be upgraded
            if (isVirtualUP()) {
                Trace.log1(
                        this.getClass(),
                        "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                        "Requested Upgrade rejected due to the Upgrade Package Mo is an virtual UP."
                                + "The virtual UP LDN: "
                                + getLocalDistinguishedName());
                // Thrown after the executing flag has been claimed, so the catch below clears it.
                // No coordinator mark exists yet to be freed.
                throw new ActionNotAllowedException(
                        "Requested Upgrade rejected due to the Upgrade Package Mo is an virtual UP."
                                + "The virtual UP LDN: "
                                + getLocalDistinguishedName());
            }

            // If another Upgrade Package Mo already is pre upgraded the
            // method should not proceed.
            final UpgradePackageMoExtended theUpgradePackageMo = ServiceFinder
                    .getUpgradePackageMO_HandlerInterface().getPreUpgradedUP();
            // Compared by identity. An upgrade of the UP that is itself pre-upgraded is allowed;
            // only a different pre-upgraded UP blocks it.
            if (theUpgradePackageMo != null && !(this == theUpgradePackageMo)) {
                Trace.log1(
                        this.getClass(),
                        "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                        "Requested Upgrade rejected due to it exists an other UP Mo that is pre upgraded than the one to be"
                                + " upgraded.\n\tthis UP: "
                                + this
                                + "\n\tthePreUpgradedUp: "
                                + theUpgradePackageMo);
                throw new ActionNotAllowedException(
                        "Requested Upgrade rejected due to it exists an other UP Mo that is pre upgraded than the one to be"
                                + " upgraded.\n\tthis UP: "
                                + this
                                + "\n\tthePreUpgradedUp: "
                                + theUpgradePackageMo);
            }

            // The coordinator is marked busy for the upgrade sub-type before any progress
            // attribute is changed or the thread is started.
            upCoordinator.busyMark(this, ServiceSubType.upgrade);
            // Set right after busyMark so that the failure paths release the coordinator mark only
            // when it was really taken. Rejections before this point (virtual UP, other
            // pre-upgraded UP) clear the executing flag but skip freeMark.
            freeMark = true;
            // Stored before the handler thread is started, and only after all rejection checks
            // have passed.
            myTypeOfUpgrade = aTypeOfUpgrade;

            // In state 9 the progress attributes are not reset
            if (getState(null) != 9) {
                setProgressCountValue(0);
                setProgressTotalValue(0);
                setStepLabelNoNotification("", true);
            }

            // The UpgradeHandler is created only after the state, virtual-UP and pre-upgrade
            // checks and busyMark have all succeeded.
            final UpgradeHandler theUpgradeHandler = new UpgradeHandler(this,
                    1);

            // The upgrade runs on its own thread and this method returns without waiting.
            // Exceptions thrown inside the handler never reach the catch blocks below; those cover
            // only the preparation steps.
            new Thread(theUpgradeHandler, "UpgradeHandler").start();

        } catch (final ActionNotAllowedException anae) {
            // Reset what has been set above before the exception is passed on
            if (upgradeIsTriggered) {
                setUpgradeNotExecuting();
            }
            if (freeMark) {
                upCoordinator.freeMark(this, ServiceSubType.upgrade);
            }
            throw anae;
        } catch (final Throwable t) {
            Trace.error(
                    this.getClass(),
                    "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                    "Throwable caught at preparation for Upgrade.",
                    t);

            // Reset what has been set above before the exception is passed on
            if (upgradeIsTriggered) {
                setUpgradeNotExecuting();
            }
            if (freeMark) {
                upCoordinator.freeMark(this, ServiceSubType.upgrade);
            }
            throw new UpgradeNotPossibleException(
                    "Throwable caught at preparation for Upgrade."
                            + "Throwable data: " + t.toString());
        }
    }

    /* Determination Virtual UP: START */
    /**
     * Method for determine if the Upgrade Package Mo is an virtual UP or not.
     * 
     * 
     * @return <code>true</code> if the UP is a virtual UP. <br>
     *         <code>false</code> if the UP is not a virtual UP.
     */
    private boolean isVirtualUP() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "isVirtualUP ()");
        }
        final String theUP_RDN = getRelativeDistinguishedName();
        // If the RDN has no "=", indexOf returns -1 and the whole RDN is used as the value.
        final String theUP_RDN_Value = theUP_RDN.substring(
                theUP_RDN.indexOf("=") + 1, theUP_RDN.length());

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, "isVirtualUP ()",
                    "theUP_RDN_Value: " + theUP_RDN_Value);
        }

        boolean theIsVirtualUP_Flag = false;
        // If the prefix of the RDN value equals "Virtual_"
        if (theUP_RDN_Value
                .startsWith("Virtual_")) {
            // Remove the value until and including the first "_"
            final String theVirtualMo_IDPlusUP_RDN_Information = theUP_RDN_Value
                    .substring(theUP_RDN_Value.indexOf("_") + 1);
            // Get the text until the first "_" is occurred
            final String theVirtualMo_ID = theVirtualMo_IDPlusUP_RDN_Information
                    .substring(0, theVirtualMo_IDPlusUP_RDN_Information
                            .indexOf("_"));
            // Only the parse result matters. Any throwable from the parse leaves the flag false
            // rather than propagating.
            try {
                // Just to prove that the text before the first "_" in the
                // theUP_RDN_Value is an integer
                new Integer(theVirtualMo_ID);
                theIsVirtualUP_Flag = true;
            } catch (final Throwable t) {
            }
        }
        return theIsVirtualUP_Flag;
    }

    /* Determination Virtual UP: END */

    /**
     * Verify the Usu.
     * 
     * @throws ActionNotAllowedException
     *             If verify is not allowed in the current state.
     * @throws VerifyUpgradeException
     *             If verify failed on an exception.
     */
    private void initiateVerify(final int anActionId)
            throws ActionNotAllowedException, VerifyUpgradeException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "initiateVerify(int anActionId)"
                            + "\n\tanActionId: " + anActionId);
        }

        try {
            try {
                final int theNodeState = getStateValue();

                // Verify accepts states 0, 1, 6 and 7, a different set from upgrade. Because of
                // short-circuit evaluation, setVerifyExecuting is tried only when the state fits.
                if (!(theNodeState == 1
                        || theNodeState == 0
                        || theNodeState == 6 || theNodeState == 7)
                        || !setVerifyExecuting()) {

                    Trace.info(
                            this.getClass(),
                            "initiateVerify(int anActionId)",
                            "Requested Verify Upgrade action not allowed in current state"
                                    + "\n\tCurrent state: "
                                    + SuLib.translateStateValueToString(theNodeState)
                                    + "\n\tverifyExecuting: " + verifyExecuting
                                    + "\n\tupgradeExecuting: "
                                    + upgradeExecuting
                                    + "\n\tinstallExecuting: "
                                    + installExecuting
                                    + "\n\tshrinkExecuting: " + shrinkExecuting);

                    throw new ActionNotAllowedException(
                            "Action not accepted, Wrong state");
                }

                // The FTP server data is read from the MO attributes at request time and handed on
                // with the verify request.
                final FTP_ServerInformation theNewFTP_ServerInformation = new FTP_ServerInformation(
                        getFtpServerIpAddress(null),
                        getPasswordToFTP_Server(null), getUser(null),
                        getUpFilePathOnFtpServer(null));

                // The type of upgrade is always TypeOfUpgrade.Upgrade here, whatever
                // myTypeOfUpgrade holds. The state-9 flag is read from a fresh getState call, not
                // from theNodeState.
                final VerifyRequestEvent theVerifyRequestEvent = new VerifyRequestEvent(
                        this, getBaseUP_UCF_Path(null),
                        getDocumentNumber(null), getDocumentRevision(null),
                        getOriginalUpgradeControlFilePath(null),
                        getProductionDate(null), getProductName(null),
                        getTypeOfUpgradePackage(null),
                        getUpgradeControlFilePath(null),
                        TypeOfUpgrade.Upgrade, getUP_CompatibilityIndex(null),
                        myAttributeInstalledTypeOfUP_Handler.get(),
                        myOmittVerifyUpgradeChecks,
                        getSU_LogicCompatibilityIndex(null),
                        getProgressCount(null), getStepLabel(null),
                        getCurrentSequenceLabel(null),
                        getPreUpgradeState(null),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)),
                        getHsiVariantInternal(),
                        theNewFTP_ServerInformation,
                        myAttributeActivatedTypeOfUP_Handler.get(),
                        (getState(null) == 9),
                        anActionId,
                        getForcedPreUpgrade(null));

                // The request was built with the current array. Replacing the field, not clearing
                // the array, leaves that array as it was and makes the next verify start with no
                // omitted checks. If anything before this line throws, the omitted checks stay set
                // for the next attempt.
                myOmittVerifyUpgradeChecks = new int[0];

                // No reference to the handler is kept in this class.
                new VerifyUpgradeHandler(this, theVerifyRequestEvent,
                        getSendEvents(null), this,
                        getMaxTimeBetweenUpgradeEvents(null),
                        getProgressTotal(null));
            } catch (final ActionNotAllowedException anane) {
                setVerifyNotExecuting();
                throw anane;
            } catch (final Throwable t) {
                // Any failure other than a rejection, including Errors, clears the verify flag and
                // is reported as VerifyUpgradeException carrying only t.toString().
                Trace.error(
                        this.getClass(),
                        "initiateVerify ()",
                        "Throwable caught at execution of verification of an upgrade package.",
                        t);
                setVerifyNotExecuting();
                throw new VerifyUpgradeException(t.toString());
            }
        } catch (final Throwable t) {
            // Rethrows whatever the inner handling produced, unchanged.
            throw t;
        }
    }

    /**
     * This method will invoke/call the particular handle property change to be
     * handled according to its type or class.
     * 
     */
    private void invokeHandlePropertyChange(
            final UpgradeProgressInformation anUpgradeProgressInformation)
            throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "invokeHandlePropertyChange(UpgradeProgressInformation anUpgradeProgressInformation)",
                    "anUpgradeProgressInformation: "
                            + anUpgradeProgressInformation);
        }

        // The first matching instanceof wins, so a subtype must be tested before any of its
        // supertypes. Types matched by no branch, and the two SuAue types passed without a cast,
        // go to the general UpgradeProgressInformation overload.
        if (anUpgradeProgressInformation instanceof RebootPlugInUnitInformation) {
            handlePropertyChange((RebootPlugInUnitInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof ConfirmationDeadlineTimerInformation) {
            handlePropertyChange((ConfirmationDeadlineTimerInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof NewStepLabelInformation) {
            handlePropertyChange((NewStepLabelInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof WaitingForConfirmUpgrade) {
            handlePropertyChange((WaitingForConfirmUpgrade) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof JVM_RestartRequestInformation) {
            handlePropertyChange((JVM_RestartRequestInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof NodeRestartReqInformation) {
            handlePropertyChange((NodeRestartReqInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof CreatingA_RollbackConfigurationVersion) {
            handlePropertyChange((CreatingA_RollbackConfigurationVersion) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof CreatingA_FinalConfigurationVersion) {
            handlePropertyChange((CreatingA_FinalConfigurationVersion) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof ExecutionOfUpgradeSequenceFinishedInformation) {
            handlePropertyChange((ExecutionOfUpgradeSequenceFinishedInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof UpgradeExecutionFailedInformation) {
            handlePropertyChange((UpgradeExecutionFailedInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof AueInfo) {
            handlePropertyChange((AueInfo) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof SuAueConfirmedWithWarningInfo) {
            handlePropertyChange(anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof SuAueFailureInformation) {
            handlePropertyChange(anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof AueInfo) {
            handlePropertyChange((AueInfo) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof ProgressHeaderInformationInterface) {
            handlePropertyChange((ProgressHeaderInformationInterface) anUpgradeProgressInformation);
        } else {
            handlePropertyChange(anUpgradeProgressInformation);
        }
    }

    /**
     * This method will invoke/call the particular handle trace data property
     * change to be handled according to the type or class of the trace data.
     * 
     */
    private void invokeHandleTraceDataPropertyChange(
            final TraceData aTraceData) throws MoAccessException {
        if (Trace.valid(this.getClass(), 23)) {
            Trace.debug(
                    this.getClass(),
                    23,
                    "invokeHandleTraceDataPropertyChange(TraceData aTraceData)",
                    "aTraceData: " + aTraceData, false);
        }

        // Overloads are chosen at compile time, so each instanceof test and cast is what routes
        // the object to the overload for its runtime type. Without the casts every call would
        // reach the TraceData overload, which only traces.
        if (aTraceData instanceof TraceDebug) {
            handleTraceDataPropertyChange((TraceDebug) aTraceData);
        } else if (aTraceData instanceof TraceError) {
            handleTraceDataPropertyChange((TraceError) aTraceData);
        } else if (aTraceData instanceof TraceInfo) {
            handleTraceDataPropertyChange((TraceInfo) aTraceData);
        } else if (aTraceData instanceof TraceLog) {
            handleTraceDataPropertyChange((TraceLog) aTraceData);
        } else if (aTraceData instanceof TraceWarning) {
            handleTraceDataPropertyChange((TraceWarning) aTraceData);
        } else {
            // Trace types matched by none of the branches end here and are only debug-traced.
            handleTraceDataPropertyChange(aTraceData);
        }
    }

    /**
     * Determine if any of the attributes "IsDeletable", "OtherReferringCVs" or
     * "DeletePreventingCVs" is included within anAttributeNames.
     */
    private boolean isCV_DataRequested(final String[] anAttributeNames) {
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(
                    this.getClass(),
                    22,
                    "isCV_DataRequested ( String[] anAttributeNames )",
                    "anAttributeNames: "
                            + StringHandler.toString(anAttributeNames));
        }
        boolean theCV_DataRequest = false;
        // The match ignores case and stops at the first hit. An empty array gives false. A null
        // array or a null element throws NullPointerException.
        for (int i = 0; i < anAttributeNames.length; i++) {
            if (anAttributeNames[i].equalsIgnoreCase("IsDeletable")
                    || anAttributeNames[i].equalsIgnoreCase("OtherReferringCVs")
                    || anAttributeNames[i].equalsIgnoreCase("DeletePreventingCVs")) {
                theCV_DataRequest = true;
                break;
            }
        }
        return theCV_DataRequest;
    }

    /**
     * Determine if the attribute "IsDeletable" is included within
     * anAttributeNames.
     * 
     * @param anAttributeNames
     *            The String array of the attributes that wants to be read.
     * @return <code>true</code> if attributes to retrieve (anAttributeNames)
     *         includes the attribute "IsDeletable". <br>
     *         <code>false</code> if attributes to retrieve (anAttributeNames)
     *         not includes the attribute "IsDeletable".
     */
    private boolean isDeleteableRequested(final String[] anAttributeNames) {
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(
                    this.getClass(),
                    22,
                    "isDeleteableRequested(String[ ] anAttributeNames)",
                    "anAttributeNames: "
                            + StringHandler.toString(anAttributeNames));
        }
        boolean theRequest = false;
        // The match ignores case, so "isdeletable" also counts. An empty array gives false; a null
        // array or a null element throws NullPointerException.
        for (int i = 0; i < anAttributeNames.length; i++) {
            if (anAttributeNames[i].equalsIgnoreCase("IsDeletable")) {
                theRequest = true;
                break;
            }
        }
        return theRequest;
    }

    /**
     * Determine if the attribute "DeletePreventingUPs" is included within
     * anAttributeNames.
     * 
     * @param anAttributeNames
     *            The String array of the attributes that wants to be read.
     * @return <code>true</code> if attributes to retrieve (anAttributeNames)
     *         includes the attribute "DeletePreventingUPs". <br>
     *         <code>false</code> if attributes to retrieve (anAttributeNames)
     *         not includes the attribute "DeletePreventingUPs".
     */
    private boolean isDeletePreventingUPsRequested(
            final String[] anAttributeNames) {
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(
                    this.getClass(),
                    22,
                    "isDeletePreventingUPsRequested(String[ ] anAttributeNames)",
                    "anAttributeNames: "
                            + StringHandler.toString(anAttributeNames));
        }
        boolean theRequest = false;
        // The match ignores case. An empty array gives false; a null array or a null element
        // throws NullPointerException.
        for (int i = 0; i < anAttributeNames.length; i++) {
            if (anAttributeNames[i].equalsIgnoreCase("DeletePreventingUPs")) {
                theRequest = true;
                break;
            }
        }
        return theRequest;
    }

    /**
     * 
     * This method requests a node restart from the ManagedElement MO after a
     * short wait. A failure is only traced.
     * 
     * @param aReason
     *            The reason for the restart.
     */
    private void nodeRestartRequest(final RestartReasonEnum aReason) {
        final String theMethodSign = "nodeRestartRequest(RestartReasonEnum aReason)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodSign);
        }
        try {
            // Wait some time before requesting the restart
            Trace.log1(
                    this.getClass(),
                    theMethodSign,
                    "Requesting node to be restarted within 5000 milliseconds.");

            // The 5000 ms wait happens on the calling thread, which is blocked until the restart
            // is requested.
            TimeHandler.sleep(5000L);

            final SingletonMoFactory theManagedElementMoFactory = (SingletonMoFactory) MoFactoryMgr
                    .instance().lookup("ManagedElement");

            final ManagedElementMoSU_Access theManagedElementMo = (ManagedElementMoSU_Access) theManagedElementMoFactory
                    .getMo();

            // The reason is passed as its numeric value from RestartReasonEnum.
            theManagedElementMo.systemInitiatedRestartFromSU(
                    0,
                    aReason.getValue(), "", null);
        } catch (final Throwable t) {
            Trace.error(
                    this.getClass(),
                    theMethodSign,
                    "Failure when requesting for a node restart."
                            + "\n\tThrowable caught: " + t.toString());
        }
    }
}
