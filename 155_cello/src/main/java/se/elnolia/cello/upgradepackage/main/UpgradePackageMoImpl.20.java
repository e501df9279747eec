package se.elnolia.cello.upgradepackage.main;
import java.util.Hashtable;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallExecutedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataName;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingTracePropertyName;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.eventhandler.InstallEventHandler;
import se.elnolia.cello.upgradepackage.util.eventhandler.RestoreSU_EventHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;

/**
 * State changes are made in a transaction of their own and announced both to property listeners
 * and, when requested, as an AVC.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

    /**
     * Keeps a list of currently used action ids.
     */
    private Hashtable currentlyUsedActionIds = new Hashtable(4);
    /**
     * While this is true, changeToState rejects every state change.
     */
    private boolean installExecuting = false;
    /**
     * -1 means no state is saved by a silent state change.
     */
    private int myTrueState = -1;

    /**
     * The object that handles the property change interface.
     */
    private PropertyChangeSupport myPropertyChangeSupport = null;

    /**
     * The Event Handler Requesting The Installation
     */
    private InstallEventHandler myInstallEventHandler = null;
    /**
     * Null means no Restore SU event handler is active. deactivateRestoreSU_EventHandler stops the
     * handler and sets this back to null.
     */
    private RestoreSU_EventHandler myRestoreSU_EventHandler = null;
    /**
     * Attribute writes join a transaction through this object's handleTransaction before any value
     * is set.
     */
    private MoData data;
    private IntegerAttribute state;
    private StringAttribute installPasswordAttr;
    private BooleanAttribute myNodeRestartRequested;
    private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;

    /**
     * Calculates the number of steps to be executed at execution of the requested upgrade and sets it as the total
     * progress value.
     */
    private void calculateNumberOfStepsInUpgradeSequence() {
        // The guard skips building the debug text when this trace level is off. The same pattern
        // is used in every method.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "calculateNumberOfStepsInUpgradeSequence ()");
        }

        // Everything in this block is covered by the Throwable catch. A failing verify or parse,
        // or a null result, only gives an info trace and the method returns normally.
        try {
            // BEGIN Verify, Select the Upgrade Seqeunce for the execution.
            SupportedSequenceInformation el_t_UpgradeSequenceInformation = null;

            // Verification runs as a blocking request, so the selected sequence label is known
            // before parsing starts.
            el_t_UpgradeSequenceInformation = VerifyHelper.verifyUpgradeWindow(createBlockingVerifyRequestEvent());

            if (!el_t_UpgradeSequenceInformation.isSupported()) { // This boolean is set to false if no upgrade
                // sequence was selected in the verify step.
                Trace.info(this.getClass(), "calculateNumberOfStepsInUpgradeSequence ()",
                        "No valid upgrade seqeuence was found i.e. could not calculate the number of steps.");
            } else {

                UpgradeControlFileParserFactory ficInstance = UpgradeControlFileParserFactory.instance();
                MainElementHolder el_t_holder = new MainElementHolder();
                // Only the two main elements needed for counting steps are parsed.
                el_t_holder.add(MainElementName.UpgradeSequence);
                el_t_holder.add(MainElementName.VerifyUpgradeSequence);

                ParserKeyInformation el_t_myPrimaryKeyInformation = new ParserKeyInformation(getDocumentNumber(null),
                        getDocumentRevision(null));

                // The key returned by the parser is used to fetch the document object, not the one
                // built above.
                el_t_myPrimaryKeyInformation = ficInstance.parseMainElements(el_t_myPrimaryKeyInformation,
                        getOriginalUpgradeControlFilePath(null), el_t_holder, false);

                int el_i_retVal = 0;
                DocumentObjectUpgradePackage el_t_do = ficInstance
                        .getDocumentObjectForUpgradePackage(el_t_myPrimaryKeyInformation);
                DocumentObjectProxy dop = new DocumentObjectProxy(el_t_do);

                UpgradeSequenceProxyInterface el_t_usProxyInterface = dop.getUpgradeSequencesProxyInterface()
                        .getUpgradeSequenceProxyInterface(el_t_UpgradeSequenceInformation.label);

                if (el_t_usProxyInterface != null) { // It can be null e.g. if no UpGrSeq was found.
                    el_i_retVal = el_t_usProxyInterface.getNumberOfSteps();
                    // If no VerifyUpgradeSequence was found, one step is added for it.
                    VerifyUpgradeSequencesProxyInterface el_t_vufsProxyInterface = dop.getVerifyUpgradeSequencesProxyInterface();
                    VerifyUpgradeSequenceProxyInterface el_t_vusProxyInterface = el_t_vufsProxyInterface
                            .getVerifyUpgradeSequenceProxyInterface(el_t_vufsProxyInterface.getAllCaseValues());
                    if (el_t_vusProxyInterface != null) {
                        el_i_retVal += el_t_vusProxyInterface.getNumberOfSteps();
                    } else {
                        // With no VerifyUpgradeSequence one step is still counted, so 12 upgrade
                        // steps give a total of 13. A verify sequence of 3 steps would instead
                        // give 15.
                        el_i_retVal++;
                    }

                    // The total progress value is set only on this path and is left unchanged on
                    // every other path.
                    setProgressTotalValue(el_i_retVal);
                } else {
                    Trace.info(this.getClass(), "calculateNumberOfStepsInUpgradeSequence ()",
                            "No upgrade seqeuence was found with label name " + el_t_UpgradeSequenceInformation
                            + " i.e. could not calculate the number of steps.");
                }
            }
        } catch (Throwable t) {
            // The calculation of the total number of steps is not critical, just log it and return normally.
            Trace.info(this.getClass(), "calculateNumberOfStepsInUpgradeSequence ()",
                    "Throwable caught while trying to calculate the number of steps to be executed at execution of the requested upgrade (IGNORED)" + "Throwable data: " + t.toString());
        }
    }

    /**
     * Changes the state of this Upgrade Package MO in a transaction of its own.
     * 
     * @param aToState The state which is requested, {@see se.elnolia.cello.upgradepackage.main.UpgradePackageMoExtended}
     * @param aSendNotification A AVC is only sent out if this is set to true.
     * @return true if OK, false if Not Ok.
     */
    private synchronized boolean changeToState(int aToState, boolean aSendNotification) {
        // The method is synchronized, so state changes on one MO run one at a time and myTrueState
        // is read and written under the same lock.
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "changeToState ( int aToState, boolean aSendNotification )",
                            ("aToState: " + aToState + "\n" + "	aSendNotification: " + aSendNotification));
        }

        Control el_t_control = null;
        Coordinator el_t_coordinator = null;

        try {

            // Check if Install is executing, if so reject the attempt.
            if (installExecuting == true) {
                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, "changeToState ( int aToState, boolean aSendNotification )",
                            "State NOT changed to " + aToState + " due to Install is executing");
                }
                return false;
            }

            // myTrueState keeps the state held before the first of a run of silent changes, and -1
            // means nothing is saved. Only the first silent change stores it, so later silent
            // changes keep the earliest value until a notifying change succeeds or a change fails.
            if ((!aSendNotification) && (myTrueState == -1)) {
                myTrueState = getStateValue();
            }

            // Read before the write so the property change event can carry the value the state had
            // before this transaction.
            final int finalState = getStateValue();

            // The state write gets a transaction of its own, separate from any transaction the
            // caller may hold.
            el_t_control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            el_t_coordinator = el_t_control.getCoordinator();
            // The MO data must join the coordinator with write access before setValue, otherwise
            // the write is not part of this transaction.
            data.handleTransaction(el_t_coordinator, MoData.WRITE_ACCESS);

            state.setValue(aToState);

            // Listeners and the AVC are reached only after the commit succeeds. If commit throws,
            // nothing is fired and a rollback is attempted below.
            el_t_control.getTerminator().commit();

            fireStatePropertyChange(aToState, finalState);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "changeToState ( int aToState, boolean aSendNotification )",
                        "State changed to " + aToState);
            }

            // Only a notifying change clears the saved state, so the next run of silent changes
            // saves a fresh one.
            if (aSendNotification) {
                myTrueState = -1;
                pushAVC("state", aToState);
                Trace.log1(this.getClass(), "changeToState ( int aToState, boolean aSendNotification )",
                        "Sending AVC Event - state: " + SuLib.translateStateValueToString(aToState));
            }

            return true;
        } catch (Exception e) {
            Trace.error(this.getClass(), "changeToState ( int aToState, boolean aSendNotification )",
                    "Exception caught when trying to set Upgrade Package state to "
                            + SuLib.translateStateValueToString(aToState) + ", " + "Reason: " + e.toString(), e);
            // A failing rollback is only logged, and the method still returns false.
            try {
                if (el_t_control != null) {
                    el_t_control.getTerminator().rollback();
                }
            } catch (Exception f) {
                Trace.error(this.getClass(), "changeToState ( int aToState, boolean aSendNotification )",
                        "Exception caught when trying to rollback after set Upgrade Package state failed (due to Exception), " + "Reason: " + f.toString(), f);
            }
        }
        // Reached only after an exception, where the saved state is dropped. The early return for
        // a running install does not reach this line, so a saved state is kept when a change is
        // rejected for that reason.
        myTrueState = -1;
        return false;
    }

    /**
     * Subscribes or unsubscribes this object as listener for all kinds of trace data.
     * 
     * @param aSubcribeOnTraceData true to subscribe, false to unsubscribe.
     */
    private void changeTraceDataSubscriptionStatus(boolean aSubcribeOnTraceData) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "changeTraceDataSubscriptionStatus ( boolean aSubcribeOnTraceData )", ("aSubcribeOnTraceData: "
                            + aSubcribeOnTraceData));
        }

        // The add and remove branches name the same five trace kinds. Keep them matched so that
        // unsubscribing removes every subscription made.
        if (aSubcribeOnTraceData) {
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Debug, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Error, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Info, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Log, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Warning, this);
        } else {
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Debug, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Error, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Info, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Log, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Warning, this);
        }
    }

    /**
     * Confirms the upgrade and starts an UpgradeHandler thread for it.
     * 
     * @throws UpgradeNotPossibleException if the confirmation fails before the UpgradeHandler is started.
     * @throws ActionNotAllowedException if the method is called in a wrong state or the state change fails.
     */
    private void confirmUpgrade()
            throws UpgradeNotPossibleException, ActionNotAllowedException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "confirmUpgrade ( )");
        }
        try {
            // Confirmation is accepted only in state 3. The change to state 2 is sent with an AVC
            // before the upgrade thread starts, so if that change fails no thread is started.
            if (!(this.getState(null) == 3)) {
                Trace.info(this.getClass(), "confirmUpgrade ( )",
                        "Requested Confirm Upgrade not allowed in current state, current state: "
                                + SuLib.translateStateValueToString(this.getState(null)));
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            } else {
                if (!changeToState(2, true)) {
                    Trace
                            .info(
                                    this.getClass(),
                                    "confirmUpgrade ( )",
                                    "Requested Confirm Upgrade rejected due to failure when trying to change state to "
                                            + SuLib.translateStateValueToString(2));
                    throw new ActionNotAllowedException(
                            "Requested confirmation of upgrade rejected due to failure when trying to change state to "
                                    + SuLib.translateStateValueToString(2));
                } else {
                    // The handler runs on its own thread, so this method returns once the thread
                    // is started. The handler is given the same state value that was just set.
                    Thread t = new Thread(new UpgradeHandler(this, 2),
                            "UpgradeHandler");
                    t.start();
                }
            }
        } catch (ActionNotAllowedException ae) {
            // Rethrown unchanged so the generic catch below does not turn it into an
            // UpgradeNotPossibleException.
            throw ae;
        } catch (Exception e) {
            // Any other failure, including one from starting the thread, is reported as
            // UpgradeNotPossibleException.
            Trace.error(this.getClass(), "confirmUpgrade ( )",
                    "Exception caught when trying Confirm an Upgrade, Reason: " + e.toString(), e);
            throw new UpgradeNotPossibleException(
                    "Confirmation of the upgrade failed before requesting for confirmation of the UpgradeCoordinator.");
        }
    }

    /**
     * Creates an action id and saves it under the type of the invoked action. Only the last action id of each type is
     * kept.
     * 
     * @param aTypeOfInvokedAction The requested/invoked action type.
     * @return the created action id.
     */
    public int createActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "createActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction)",
                    "aTypeOfInvokedAction: " + aTypeOfInvokedAction);
        }

        Integer el_t_createdActionId = TimeHandler.createActionId();
        // Keyed by the string form of the type, so a new id replaces the earlier one of the same
        // type.
        currentlyUsedActionIds.put(aTypeOfInvokedAction.toString(), el_t_createdActionId);

        return el_t_createdActionId.intValue();
    }

    /**
     * @return an attribute structure with data from a ActionResultDataContainer instance.
     */
    private StructAttribute createActionResultDataStruct(ActionResultDataContainer anActionResultDataContainer) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "createActionResultDataStruct(ActionResultDataContainer anActionResultDataContainer)",
                            "anActionResultDataContainer: " + anActionResultDataContainer);
        }

        StructAttribute el_t_ActionResultDataStruct = new StructAttribute(ActionResultDataName.ActionResultData
                .getValue(), false);

        el_t_ActionResultDataStruct.addElement(new StringAttribute(ActionResultDataName.Time.getValue(), false,
                anActionResultDataContainer.getTimeStamp()));
        el_t_ActionResultDataStruct.addElement(new IntegerAttribute(ActionResultDataName.TypeOfInvokedAction
                .getValue(), false, anActionResultDataContainer.getTypeOfInvokedAction().getValue()));
        // Enum fields are stored as their int values through getValue. A null container, or a null
        // type or info from it, throws NullPointerException here.
        el_t_ActionResultDataStruct.addElement(new IntegerAttribute(ActionResultDataName.Info.getValue(), false,
                anActionResultDataContainer.getInfo().getValue()));
        el_t_ActionResultDataStruct.addElement(new IntegerAttribute(ActionResultDataName.ActionId.getValue(), false,
                anActionResultDataContainer.getActionId()));
        el_t_ActionResultDataStruct.addElement(new StringAttribute(ActionResultDataName.AdditionalInfo.getValue(),
                false, anActionResultDataContainer.getAdditionalInfo()));

        return el_t_ActionResultDataStruct;
    }

    /**
     * Saves an action id under the type of the invoked action, overriding any action id saved before for that type.
     * 
     * @param aTypeOfInvokedAction The type of action result data to save
     * @param anActionID The id that shall be saved under the specified action result data type.
     * @return the saved id.
     */
    public int saveActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, Integer anActionID) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "saveActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, Integer anActionID)",
                    "aTypeOfInvokedAction: " + aTypeOfInvokedAction + "\n" + "	anActionID: " + anActionID);
        }

        // Hashtable rejects null, so a null anActionID throws NullPointerException here. A null
        // action type fails earlier at toString.
        currentlyUsedActionIds.put(aTypeOfInvokedAction.toString(), anActionID);

        return anActionID.intValue();
    }

    /**
     * @return the attribute structure that holds the MO attributes for productData.
     */
    private StructAttribute createBasedOnUpgradePackageStruct(String aProductNumber, String aProductRevision,
            String aProductName, String aProductDate, String aProductInformation) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "createBasedOnOnUpgradePackageStruct(String aProductNumber, String aProductRevision, String aProductName, String aProductDate, String aProductInformation)",
                            ("aProductNumber: " + aProductNumber + "\n" + "	aProductRevision: " + aProductRevision + "\n" + "	aProductName: " + aProductName + "\n" + "	aProductDate: " + aProductDate + "\n" + "	aProductInformation: " + aProductInformation));
        }

        // Member names are literal strings. The date argument goes into productionDate and the
        // information argument goes into productInfo.
        StructAttribute el_t_productDataStruct = new StructAttribute("administrativeData", false);

        el_t_productDataStruct.addElement(new StringAttribute("productNumber", false, aProductNumber));
        el_t_productDataStruct.addElement(new StringAttribute("productRevision", false, aProductRevision));
        el_t_productDataStruct.addElement(new StringAttribute("productName", false, aProductName));
        el_t_productDataStruct.addElement(new StringAttribute("productionDate", false, aProductDate));
        el_t_productDataStruct.addElement(new StringAttribute("productInfo", false, aProductInformation));

        return el_t_productDataStruct;
    }

    /**
     * Notifies listeners of the install outcome and stops and removes the install event handler.
     */
    private void deactivateInstallEventHandler(boolean anInstallationWasSuccessful) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "deactivateInstallEventHandler(boolean anInstallationWasSuccessful)",
                    "anInstallationWasSuccessful: " + anInstallationWasSuccessful);
        }

        // With no handler active the call does nothing, so listeners hear of an install outcome at
        // most once per handler.
        if (myInstallEventHandler != null) {
            UpgradePackageProperty el_t_property = null;

            if (anInstallationWasSuccessful) {
                el_t_property = new InstallExecutedInformation(this);
            } else {
                el_t_property = new InstallFailedInformation(this);
            }
            // Listeners are told of the outcome before the handler is stopped and cleared.
            firePropertyChange(NotifyingUpgradePackagePropertyName.InstallProgressInformation, el_t_property);

            myInstallEventHandler.stop();
            myInstallEventHandler = null;
        }
    }

    /**
     * Deactivates and removes the Restore SU Event Handler.
     */
    private void deactivateRestoreSU_EventHandler() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "deactivateRestoreSU_EventHandler( )");
        }
        // A second call after the handler has been cleared does nothing.
        if (myRestoreSU_EventHandler != null) {
            myRestoreSU_EventHandler.stop();
            myRestoreSU_EventHandler = null;
        }
    }

    /**
     * Finds the UP MO with individual trace active and sets it to false within the received coordinator.
     * 
     * @param aCoordinator The Coordinator to use.
     */
    private void findUpgradePackageMoAndResetIndividualTraceActive(Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "findUpgradePackageMoAndResetIndividualTraceActive( Coordinator aCoordinator )",
                            "aCoordinator: " + aCoordinator);
        }

        // Every MO of type UpgradePackage is cast to this class, so any other implementation
        // registered under that type throws ClassCastException. Only the first MO found with
        // individual trace active is reset, because the loop stops there.
        MoIterator it = MoRepository.instance().lookupType("UpgradePackage");
        if (it != null) {
            UpgradePackageMoImpl up = null;

            while (it.hasMoreElements()) {
                up = (UpgradePackageMoImpl) (it.nextMo());

                // Reads and writes go through the given coordinator, so the reset belongs to the
                // caller's transaction.
                if (up.getIndividualTraceActive(aCoordinator)) {
                    up.setIndividualTraceActive(false, aCoordinator);
                    break;
                }
            }
            // up is null here only when the lookup returned no MO at all.
            if (up == null) {
                Trace
                        .warning(
                                this.getClass(),
                                "findUpgradePackageMoAndResetIndividualTraceActive(Coordinator aCoordinator)",
                                "Unexpected result, \n" + "\tno UP MO with attribute 'myTraceActive' = 'true' was found,\n"
                                        + "\ttraceActive is set to 'false'.");
            }
        }
    }

    /**
     * Fires an property change event to the registered listeners. Errors that occur are reported as Info trace log
     * report and otherwise ignored.
     * 
     * @param aNotifyingUpgradePackagePropertyName
     * @param anUpgradePackageProperty
     */
    private void firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName,
            UpgradePackageProperty anUpgradePackageProperty) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty)",
                            ("aNotifyingUpgradePackagePropertyName: " + aNotifyingUpgradePackagePropertyName + "\n" + "	anUpgradePackageProperty: " + anUpgradePackageProperty));
        }

        // Throwable is caught so that a failing listener, or myPropertyChangeSupport still being
        // null, never reaches the caller. In that case the event is lost and only an info trace
        // remains.
        try {
            if (Trace.valid(this.getClass(), 20)) {
                Trace
                        .debug(
                                this.getClass(),
                                20,
                                "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty)",
                                "BEFORE FIRE...");
            }
            myPropertyChangeSupport.firePropertyChange(aNotifyingUpgradePackagePropertyName.getValue(), "",
                    anUpgradePackageProperty);
            if (Trace.valid(this.getClass(), 20)) {
                Trace
                        .debug(
                                this.getClass(),
                                20,
                                "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty)",
                                "AFTER FIRE...");
            }
        } catch (Throwable t) {
            // Log this problem as an Info report.
            Trace
                    .info(
                            this.getClass(),
                            "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty))",
                            "Throwable caught when trying to fire a property change to interesting listeners (ignoring)."
                                    + "\n" + "	myPropertyChangeSupport: " + myPropertyChangeSupport + "\n" + "	aNotifyingUpgradePackagePropertyName: " + aNotifyingUpgradePackagePropertyName + "\n" + "	anUpgradePackageProperty: " + anUpgradePackageProperty + "\n" + "	Throwable data: " + t.toString());
        }
    }

    /**
     * @return whether a node restart is requested.
     */
    private boolean getNodeRestartRequested(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getNodeRestartRequested ( Coordinator aContext )",
                    "aContext: " + aContext);
        }

        return myNodeRestartRequested.getValue(aContext);
    }

    private String getPasswordToFTP_Server(Coordinator c) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getPasswordToFTP_Server ( Coordinator c )", "c: " + c);
        }
        // Read access is registered on the coordinator before the attribute is read through it.
        data.handleTransaction(c, MoData.READ_ACCESS);
        return installPasswordAttr.getValue(c);
    }

    /**
     * @return <code>true</code> if plug and play auto configuration is allowed, <code>false</code> otherwise.
     */
    private boolean getPlugAndPlayAutoConfigurationIsAllowed(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getPlugAndPlayAutoConfigurationIsAllowed ( Coordinator aContext )",
                    "aContext: " + aContext);
        }

        return myPlugAndPlayAutoConfigurationIsAllowed.getValue(aContext);
    }

}
