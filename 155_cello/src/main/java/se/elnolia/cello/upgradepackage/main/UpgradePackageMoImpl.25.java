package se.elnolia.cello.upgradepackage.main;

import java.util.Enumeration;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.AttributeHandler;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.eventhandler.UpgradeEventHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.verify.BlockingVerifyHandler;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;

/**
 * This is the MO aspect for one upgrade package. It implements the client callbacks of the
 * install, verify, upgrade, shrink and configuration services. The executing flags below keep
 * those activities mutually exclusive.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
        VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
        ConfigurationServiceClientInterface, PropertyChangeListener,
        UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess,
        CelloConfigurationServiceListenerInterface, ControllerClientInterface,
        ShrinkClientInterface, EventClientInterface

{
    /**
     * The flag is set and cleared only in the synchronized setInstallExecuting and
     * setInstallNotExecuting.
     */
    private boolean installExecuting = false;
    /**
     * This is reset to empty before each blocking verification.
     */
    private int[] myOmittVerifyUpgradeChecks = new int[0];
    
    private boolean upgradeExecuting = false;
    private boolean verifyExecuting  = false;
    private boolean shrinkExecuting  = false;
    
    private UpgradeCoordinator upCoordinator;
    private UpgradeEventHandler myUpgradeEventHandler = null;
    private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;
    
    // Data for the one MO instance that shall have this aspect.
    private MoData data;
    private StringAttribute confirmationDeadline;
    private BooleanAttribute autoCreatedCV;
    private BooleanAttribute rollbackCV;
    private SequenceAttribute myPIUsAffectedByReboot;
    private BooleanAttribute myNoReliableProgramMove;
    private IntegerAttribute startupDelay;
    private SequenceAttribute myBasedOnUpgradePackages = null;

    private SequenceAttribute faultyPIUsLockedByUpgrade = null;

    private SequenceAttribute nonSupportedPIUsLockedByUpgrade = null;

    private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade = null;

    private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null;

    /**
     * This clears the saved list of PIUs that must reboot, then continues the last JVM iteration
     * of the upgrade with the saved PIU lists, startup delay and noReliableProgramMove flag. Any
     * failure is reported, and then a node restart is requested.
     */
    private void proceedRebootPIU_Upgrade() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "proceedRebootPIU_Upgrade ()");
        }

        Vector piusThatMustRebootDuringUpgrade = null;
        
        Control updateControl = null;
        Coordinator updateCoordinator = null;

        try {
            // The saved list must be read here, before line 116 empties the attribute; reading it
            // afterwards would hand an empty list to executeJvmLastIteration.
            piusThatMustRebootDuringUpgrade = AttributeHandler.getManagedObjects(myPIUsAffectedByReboot);
            
            // Every transaction in this class is created with the same 3600 timeout argument.
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();

            // The MO data must join the transaction with write access before any attribute is set.
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);

            // reset earlier saved PIUs that require reboot
            ReferenceAttribute[] refTypeArr = new ReferenceAttribute[0];
            myPIUsAffectedByReboot.setValue(refTypeArr);

            // Once this commits, the saved reboot list stays empty even if a later step in this
            // method fails.
            updateControl.getTerminator().commit();
            
            // The handler is created with the current state, step label and progress values.
            myUpgradeEventHandler = new UpgradeEventHandler(this, getState(null), 
                    getStepLabel(null), getProgressTotal(null), getProgressCount(null),
                    getPreUpgradeState(null));

            // listen to property changes for progress information
            if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation,
                    this)) {
                ProgressInformationHandler.instance().addPropertyChangeListener(
                        NotifyingSystemUpgradePropertyName.ProgressInformation, this);
            }

            // The handler is activated before it is passed to executeJvmLastIteration.
            myAttributePiusUpgradeInformationHandler.activate();
            
            upCoordinator.executeJvmLastIteration(
                    piusThatMustRebootDuringUpgrade,
                    AttributeHandler.getManagedObjects(faultyPIUsLockedBeforeUpgrade),
                    AttributeHandler.getManagedObjects(nonSupportedPIUsLockedBeforeUpgrade),
                    AttributeHandler.getManagedObjects(faultyPIUsLockedByUpgrade),
                    AttributeHandler.getManagedObjects(nonSupportedPIUsLockedByUpgrade),
                    startupDelay.getValue(null),
                    myNoReliableProgramMove.getValue(null),
                    myAttributePiusUpgradeInformationHandler
            );
            
        } catch (Throwable theProblem) {
            // Report the failure and request a node restart.
            Trace.error(this.getClass(),
                    "proceedRebootPIU_Upgrade ()", "Failure when trying to proceed with reboot PIU upgrade.\n\t" +
                            "Throwable: " + theProblem.toString(), theProblem);
            
            // The reports are in their own try so that a failure while reporting cannot stop the
            // node restart request below.
            try {
                handlePropertyChange(
                        new NodeRestartFailureReqInformation(this)
                );
                handlePropertyChange(
                        new UpgradeExecutionFailedInformation(this,
                                "Failure when trying to proceed with reboot PIU upgrade.\n\t" +
                                        "Requesting for rollback i.e. node restart.", theProblem)
                );
            } catch (Throwable theProblem2) {
                Trace.error(this.getClass(), "proceedRebootPIU_Upgrade ()", "Failed to report progress " +
                                "information indicating the upgrade failure (Node restart is requested).\n\t" +
                                "Throwable e2: " + theProblem2.toString() + theProblem2);
            }
            // This is reached for any Throwable in the steps above, including failures before the
            // transaction commits.
            nodeRestartRequest(new RestartReasonEnum(21, this.getClass()));
         } finally {
            // This runs on success as well as failure, so progress events reach this object only
            // while executeJvmLastIteration runs. The listener is removed even when it was already
            // registered before this method was entered.
            ProgressInformationHandler.instance().removePropertyChangeListener(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    this);
            // The handler is stopped and cleared so that requestForVerification no longer sees it.
            if (myUpgradeEventHandler != null) {
                myUpgradeEventHandler.stop();
                myUpgradeEventHandler = null;
            }
        }
    }

    /**
     * Starts a thread that proceeds with the upgrade after a restart. If that
     * fails the state is reset and the mark in the upgrade coordinator is freed.
     * 
     * @throws UpgradeNotPossibleException
     */
    private void proceedWithUpgradeAfterRestart() throws UpgradeNotPossibleException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "proceedWithUpgradeAfterRestart ( )");
        }
        // Only failures to create or start the thread are caught here. Errors raised later inside
        // UpgradeHandler.run are not seen by this method.
        try {
            Thread thread = new Thread(new UpgradeHandler(this, 3),
                    "UpgradeHandler");
            thread.start();
        } catch (Exception e) {
            Trace.error(this.getClass(),
                    "proceedWithUpgradeAfterRestart ( )",
                    "Exception caught when trying proceed with Upgrade after " +
                            "a restart, Reason: " + e.toString(), e);
            // The mark is freed below whether or not this state reset succeeds.
            if (!changeToState(1, true)) {
                Trace.error(this.getClass(), "proceedWithUpgradeAfterRestart ( )",
                        "Exception caught when trying to reset the Upgrade Package state to " +
                                SuLib.translateStateValueToString(1) +
                                " when proceed with Upgrade after a restart fails");
            }
            // free the mark in the upgrade coordinator
            upCoordinator.freeMark(this, ServiceSubType.upgrade);
        }

    }
    
    /**
     * Constructs the data and sends the AVC event.
     * 
     * @param paramName the attribute name
     * @param paramNewValue the new value of the attribute
     */
    private void pushAVC(String paramName, String paramNewValue) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "pushAVC(String attributeName, String newStringValue)",
                    "attributeName: " + paramName + 
                    "\n\tnewStringValue: " + paramNewValue);
        }
        // A single attribute change is sent as one-element name and value arrays.
        String[] paramNames = new String[1];
        Object[] paramNewValues = new Object[1];

        paramNames[0] = paramName;
        paramNewValues[0] = paramNewValue;

        NotificationSender.instance().pushAVC(this, paramNames,
                paramNewValues);
    }

    /**
     * This is the same as the String variant, for an integer attribute value.
     */
    private void pushAVC(String paramName, int paramNewValue) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "pushAVC ( String attributeName, int newIntValue )",
                    "attributeName: " + paramName + 
                    "\n\tnewIntValue: " + paramNewValue);
        }
        String[] paramNames = new String[1];
        Object[] paramNewValues = new Object[1];

        paramNames[0] = paramName;
        // The int is boxed because the notification values are passed as Object[].
        paramNewValues[0] = new Integer(paramNewValue);

        NotificationSender.instance().pushAVC(this, paramNames,
                paramNewValues);
    }

    /**
     * This is the same as the String variant, for a string sequence attribute value.
     */
    private void pushAVC(String paramName, String[] paramNewValue) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "pushAVC ( String attributeName, String[] newStringArrayValue )",
                    "attributeName: " + paramName + 
                    "\n\tnewStringArrayValue: " + SuLib.toString(paramNewValue));
        }
        String[] paramNames = new String[1];
        Object[] paramNewValues = new Object[1];

        paramNames[0] = paramName;
        paramNewValues[0] = paramNewValue;

        NotificationSender.instance().pushAVC(this, paramNames,
                paramNewValues);
    }

    /**
     * Requests a blocking verification through a BlockingVerifyHandler.
     * 
     * @param aPreUpgradeExecuted
     *             Whether the pre-upgrade has been executed.
     * @return the result of the verification, false if it failed.
     */
    private boolean requestForVerification(boolean aPreUpgradeExecuted) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "requestForVerification(boolean aPreUpgradeExecuted)\n\t" +
                            "aPreUpgradeExecuted: " + aPreUpgradeExecuted);
        }
        try {
            BlockingVerifyRequestEvent verifyEvent = createBlockingVerifyRequestEvent(aPreUpgradeExecuted);
            
            // Omitted checks from an earlier verification are cleared, so each request starts with
            // none.
            myOmittVerifyUpgradeChecks = new int[0];
            
            BlockingVerifyHandler theBlockingVerifyHandler = new BlockingVerifyHandler(this);

            // If myUpgradeEventHandler is null, the NullPointerException is caught below and the
            // method returns false.
            myUpgradeEventHandler.setAdditionalEventClientInterface(
                    theBlockingVerifyHandler);
            
            return theBlockingVerifyHandler.verifyRequest(verifyEvent);

        } catch (Throwable theProblem) {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22,
                        "requestForVerification ( )",
                        "The verification phase failed for some reason.\n\t" +
                                "Throwable caught: " + theProblem.toString());
            }
            // Any Throwable yields false, so the caller cannot tell a failed verification from an
            // exception.
            return false;
        }
    }

    /**
     * Handles rollback on supplied transaction when needed.
     */
    private void rollbackIfNeeded(Control aTheUpgradeControl) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "rollbackIfNeeded ( Control theUpgradeControl )",
                    "theUpgradeControl: " + aTheUpgradeControl);
        }
        try {
            if (aTheUpgradeControl != null) {
                // Only an ACTIVE transaction is rolled back. A null control is ignored. A rollback
                // failure is logged and never thrown.
                if (aTheUpgradeControl.getCoordinator().getStatus() == Status.ACTIVE) {
                    aTheUpgradeControl.getTerminator().rollback();
                }
            }
        } catch (Exception ex) {
            Trace.error(this.getClass(),
                    "rollbackIfNeeded ( Control theUpgradeControl )",
                    "Rollback failed even though the transaction was active.",
                    ex);
        }
    }

    /**
     * Saves the PIUs affected by the reboot, the reliable program data and the
     * startup delay before a restart of the JVM.
     * 
     * @param aRebootPlugInUnitInformation
     * @throws MoAccessException In case of error in MAF methods invoked.
     */
    private void saveBeforeJvmRestart(RebootPlugInUnitInformation aRebootPlugInUnitInformation) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "aRebootPlugInUnitInformation: " + aRebootPlugInUnitInformation);
        }

        Control updateControl = null;
        Coordinator updateCoordinator = null;
        try {
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();
            
            // The attribute writes below take effect only when this transaction commits.
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);

            // reset earlier saved PIUs that require reboot
            if (!myPIUsAffectedByReboot.isEmpty()) {
                ReferenceAttribute[] refTypeArr = new ReferenceAttribute[0];
                myPIUsAffectedByReboot.setValue(refTypeArr);
                myNoReliableProgramMove.setValue(false);
            }
            
            Vector jvmListVector = aRebootPlugInUnitInformation.plugInUnitsInvolvedInReboot;
            ReferenceAttribute jvmReference = null;
            
            for (Enumeration e = jvmListVector.elements(); e.hasMoreElements();) {
                // A new ReferenceAttribute is created for each PIU and appended. After commit the
                // attribute holds exactly the PIUs in plugInUnitsInvolvedInReboot, in Vector
                // order.
                jvmReference = new ReferenceAttribute("PIUsAffectedByReboot", false);
                ManagedObject jvm = (ManagedObject) e.nextElement();
                jvmReference.setValue(jvm);
                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22,
                            "saveBeforeJvmRestart( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                            "Saving PIU that is affected by the reboot of PIUs during upgrade: " +
                                    jvm.getLocalDistinguishedName());
                }
                myPIUsAffectedByReboot.addElement(jvmReference);
            }
            
            // saving ReliableProgram Data
            myNoReliableProgramMove.setValue(aRebootPlugInUnitInformation.noReliableProgramToMove);
            startupDelay.setValue(aRebootPlugInUnitInformation.piuStartupDelay);

            // The rollback exceptions caught below are logged and then thrown again to the caller.
            updateControl.getTerminator().commit();

        } catch (MoAccessException mae) {
            Trace.error(this.getClass(),
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "MoAccessException caught when attempting to save JVM data before restart of JVM.\n\t" +
                            "Throwable data: " + mae.toString(), mae);
            // Checked transaction failures are wrapped in UpgradePackageException.
            // MoAccessException is rethrown unchanged. In both cases the error is logged first.
            throw mae;    
        } catch (TransactionRolledBackException trbe) {
            Trace.error(this.getClass(),
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "TransactionRolledBackException caught when attempting to save JVM data " +
                            "before restart of JVM.\n\tThrowable data: " + trbe.toString(), trbe);
            throw new UpgradePackageException(trbe.toString());    
        } catch (InactiveTransactionException ite) {
            Trace.error(this.getClass(),
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "InactiveTransactionException caught when attempting to save JVM data " +
                            "before restart of JVM.\n\tThrowable data: " + ite.toString(), ite);
            throw new UpgradePackageException(ite.toString());    
        }
    }

    /**
     * This saves the current auto created CV and rollback settings, then turns off auto creation
     * of CVs, all in one transaction.
     */
    private void saveCV_DataAndDisableAutoCV(ConfigurationVersionMO_HandlerInterface aCV_MO_Handler) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "saveCV_DataAndDisableAutoCV(ConfigurationVersionMO_Handler aCV_MO_Handler)",
                    "aCV_MO_Handler: " + aCV_MO_Handler);
        }

        Control updateControl = null;
        Coordinator updateCoordinator = null;
        
        try {
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();
            
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);
            
            // Save the current settings of the Configuration Version feature
            autoCreatedCV.setValue(aCV_MO_Handler.getAutoCreatedCVIsTurnedOn(updateCoordinator));
            rollbackCV.setValue(aCV_MO_Handler.getRollbackOn(updateCoordinator));
            
            // Turn off the auto creation of CVs
            aCV_MO_Handler.setAutoCreatedCVIsTurnedOn(false, updateCoordinator);
            
            updateControl.getTerminator().commit();
        } catch (Exception e) {
            Trace.error(this.getClass(),
                    "saveCV_DataAndDisableAutoCV(ConfigurationVersionMO_HandlerInterface " +
                            "aCV_MO_Handler)", "Exception caught when trying to set attributes " +
                            "'autoCreatedCV' and 'rollbackCV' and disable auto creation of CVs\n\t" +
                            "aCV_MO_Handler: " + aCV_MO_Handler, e);
            // On failure the whole transaction is rolled back, so neither the saved settings nor
            // the disable take effect. The error is logged and not passed to the caller.
            rollbackIfNeeded(updateControl);
        }
    }

    /**
     * Sets the value of the attribute basedOnUpgradePackages.
     * @throws MoAccessException In case of errors in MAF methods invoked from this method.
     * @param anExistingBasedOnUpgradePackages All the UpgradePackages that the input UpgradePackage depend on.
     * @param aNewBasedOnUpgradePackage An UpgradePackages that the input UpgradePackage depend on.
     */
    public void setBasedOnUpgradePackages(Struct[] anExistingBasedOnUpgradePackages, Struct aNewBasedOnUpgradePackage) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setBasedOnUpgradePackages(StructImpl[] anExistingBasedOnUpgradePackages, " +
                            "StructImpl aNewBasedOnUpgradePackage)", 
                            "anExistingBasedOnUpgradePackages: " + SuLib.toString(anExistingBasedOnUpgradePackages) +
                            "\n\taNewBasedOnUpgradePackage: " + aNewBasedOnUpgradePackage);
        }
        // empty the  array (all the elements are removed)
        myBasedOnUpgradePackages.setValue(new StructAttribute[0]);
           
        // Set all the data.
        StructAttribute myBasedOnElement = null;
        // anExistingBasedOnUpgradePackages must not be null. An empty array leaves only the new
        // entry, or an empty sequence if aNewBasedOnUpgradePackage is null.
        for (int index = 0; index < anExistingBasedOnUpgradePackages.length; index++) {
            // we have to create a struct
            myBasedOnElement = createBasedOnUpgradePackageStruct(
                    (String)anExistingBasedOnUpgradePackages[index].getValue("productNumber"), (String)anExistingBasedOnUpgradePackages[index].getValue("productRevision"),
                    (String)anExistingBasedOnUpgradePackages[index].getValue("productName"), (String)anExistingBasedOnUpgradePackages[index].getValue("productionDate"), 
                    (String)anExistingBasedOnUpgradePackages[index].getValue("productInfo"));
            
            myBasedOnUpgradePackages.addElement(myBasedOnElement);
        }
        if (aNewBasedOnUpgradePackage != null) {
            //we have to create a struct
            myBasedOnElement = createBasedOnUpgradePackageStruct(
                    (String)aNewBasedOnUpgradePackage.getValue("productNumber"), (String)aNewBasedOnUpgradePackage.getValue("productRevision"),
                    (String)aNewBasedOnUpgradePackage.getValue("productName"), (String)aNewBasedOnUpgradePackage.getValue("productionDate"), 
                    (String)aNewBasedOnUpgradePackage.getValue("productInfo"));

            myBasedOnUpgradePackages.addElement(myBasedOnElement);
        }
    }
    
    /**
     * Sets the attribute confirmationDeadline from the number of minutes
     * until timeout.
     */
    private void setConfirmationDeadLine(final long minutesUntilTimeout) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setConfirmationDeadLine ( long minutesUntilTimeout )",
                    "minutesUntilTimeout: " + minutesUntilTimeout);
        }
        Control updateControl = null;
        Coordinator updateCoordinator = null;

        try {
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);
            // The long is narrowed to int, so values outside the int range wrap. For example,
            // 2147483648 minutes becomes -2147483648.
            confirmationDeadline.setValue(TimeHandler.createConfirmationDeadlineTimeStamp((int)minutesUntilTimeout));
            updateControl.getTerminator().commit();
        } catch (Exception e) {
            try {
                // If creating the transaction failed, updateControl is still null; the resulting
                // exception is caught and ignored here, and the original error is still logged.
                updateControl.getTerminator().rollback();
            } catch (Exception e1) {
            	
            }
            Trace.error(this.getClass(),
                    "setConfirmationDeadLine ( long minutesUntilTimeout )",
                    "Exception caught when trying to set attribute 'confirmationDeadline', " + e.toString(), e);
        }
    }

    /**
     * Sets the flag installExecuting if no install, upgrade, verify or
     * shrink is executing.
     * 
     * @return boolean true if the flag was set.
     */
    private synchronized boolean setInstallExecuting() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setInstallExecuting ( )");
        }
        // The check and the set happen under the object lock, so install, upgrade, verify and
        // shrink cannot start together through this method.
        if (installExecuting || upgradeExecuting || verifyExecuting || shrinkExecuting) {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "setInstallExecuting ( )",
                        "Setting of flag 'installExecuting' FAILED\n\t" +
                        "installExecuting: " + installExecuting +
                        "\n\tupgradeExecuting: " + upgradeExecuting + 
                        "\n\tverifyExecuting: " + verifyExecuting +
                        "\n\tshrinkExecuting: " + shrinkExecuting);
            }
            return false;
        }
        installExecuting = true;
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, "setInstallExecuting ( )",
                    "Setting of flag 'installExecuting' SUCCEEDED");
        }
        return true;
    }

    /**
     * Tries to set the flag that an install is in progress.
     * 
     * @param aNameOfAction The name of the action that is trying to set the flag
     * @return boolean true if the flag was set, false otherwise.
     */
    private boolean setInstallIsInProgress(String aNameOfAction) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setInstallIsInProgress ( )");
        }
        try {
            if (setInstallExecuting()) {
                return true;
            }
            // This is reached when any of the four executing flags is already set, not only
            // installExecuting.
            Trace.info(this.getClass(), 
                    "setInstallIsInProgress ( String aNameOfAction )",
                    "Requested install action '" + aNameOfAction +
                    "' rejected due to an install process already " +
                    "is in progress");
            return false;
        } catch (Exception e) {
             Trace.error(this.getClass(),
                    "setInstallIsInProgress ( String aNameOfAction )",
                    "Exception caught...\n\tException data: " + e.toString(), e);
        }
        // A thrown exception is treated as a refusal.
        return false;
    }

    /**
     * Informs that the install handler execution has ended if this
     * flag was used to assure mutex.
     */
    public synchronized boolean setInstallNotExecuting() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setInstallNotExecuting ( )");
        }
        // The flag is cleared without checking that the caller set it. The method always returns
        // true.
        installExecuting = false;
        return true;
    }

}
