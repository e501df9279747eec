/*
 * Represents one board under a Slot and keeps it in step with its board FRO in the resource layer.
 * Creation validates the attributes, asks the proxy to create the FRO under the Slot's FRO id, and
 * stores the returned id with the label, type and reservations in MoData; recovery rebuilds those
 * four from storage. Every state, setting, LED or indicator read fetches the FRO's full attribute
 * set through getFroAttributes. Every write or action sends one proxy request, and checkResult
 * checks the reply. Each access first joins the caller's transaction on the MoData with read or
 * write access.
 */
package se.elnolia.cello.equipment;

import enea.ose.system.Signal;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.equipment.eqaccess.PIU_OperStateListenerAccessInterface;
import se.elnolia.cello.equipment.fropxy.OsaPiu3GetAttributesRsp;
import se.elnolia.cello.equipment.fropxy.OsaPiuCreateCfm;
import se.elnolia.cello.equipment.fropxy.OsaPiuMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaPiuOperatorWriteRsp;
import se.elnolia.cello.equipment.fropxy.OsaPiu3RestartRsp;
import se.elnolia.cello.equipment.fropxy.OsaPiuSetAllowedRestartsCfm;
import se.elnolia.cello.equipment.fropxy.OsaPiuSetAttributesCfm;
import se.elnolia.cello.equipment.fropxy.OsaPiuSetGroupNumberCfm;
import se.elnolia.cello.equipment.fropxy.OsaPiuSetAdmStateCfm;
import se.elnolia.cello.equipment.fropxy.OsaPiuDeleteCfm;
import se.elnolia.cello.equipment.fropxy.OsaPiuOperatorReadRsp;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.mom.commondefinitions.EnumSeqRestarts;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PlugInUnit MO: a board in a Slot. userLabel, piuType, the board FRO's id and reservedBy are
 * kept here; the board's states, settings, LEDs and indicators live in the board FRO, reached
 * through OsaPiuMgmntProxy, as the Slot's through OsaSlotMgmntProxy.
 */
public class PlugInUnitMoImpl extends ManagedObjectBase implements PlugInUnitMoInternal, PlugInUnitMoSU_Access,
        UpgradeablePlugInUnit3, GenericUpgradeablePlugInUnit, FroInfo {

    /**
     * The storage key of the board FRO's id within MoData, which the recovery constructor asserts.
     */
    private static final String RESOURCE_ID = "resourceId";
    private static final String PRODUCT_TYPE_VALUE = "HW";
    /**
     * getSupportedVersions and getCurrentlySupportedVersions both return this array, so each of
     * them reports only SU_1.
     */
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
    /**
     * Written into new MoData and required by the recovery constructor's revision check, so stored
     * data and this class must agree on it.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * One proxy is shared by every board, and the requests differ only by transaction id and board
     * FRO id.
     */
    private static final OsaPiuMgmntProxy roProxy = OsaPiuMgmntProxy.instance();

    /**
     * Holds the four stored attributes, and every public access joins the caller's transaction
     * through it before reading or writing.
     */
    private MoData data;
    private StringAttribute userLabel;
    private IntegerAttribute resourceId;
    private ReferenceAttribute piuType;
    private SequenceAttribute reservedBy;

    /** The auto configuration state of the board; 0 is the initial state. Not stored. */
    private int interruptState = 0;

    /**
     * Filled by subscribeForOperStateAVCs and emptied by unSubscribeForOperStateAVCs, both guarded
     * by synchronizing on this list.
     */
    private final List operStateListeners = new ArrayList();

    /**
     * Validates the request before anything is built. The caller must be in a transaction, and the
     * parent must be a Slot. Each optional attribute falls back to its default when absent; for
     * example, administrativeState becomes UNLOCKED and allowedSeqRestarts becomes
     * RESTARTS_WITH_NO_LIMITS. admState, piuGroupNumber and allowedSeqRestarts are not stored in
     * the MO and only go to the board FRO on creation.
     */
    static PlugInUnitMoImpl create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "Slot");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        ManagedObject piuType = MoAttributeValidator.checkAndGetReferenceAttribute2(PIU_TYPE, attrList, false,
                new String[] { "PiuType" }, TYPE_NAME);
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false,
                EnumAdmState.UNLOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        int piuGroupNumber = MoAttributeValidator.checkAndGetIntegerAttribute(PIU_GROUP_NUMBER, attrList, false,
                PIU_GROUP_NUMBER_DEFAULT, PIU_GROUP_NUMBER_MIN, PIU_GROUP_NUMBER_MAX, TYPE_NAME);
        // The bounds are the full int range, so every int value passes here.
        int allowedSeqRestarts = MoAttributeValidator.checkAndGetIntegerAttribute(ALLOWED_SEQ_RESTARTS, attrList,
                false, EnumSeqRestarts.RESTARTS_WITH_NO_LIMITS, Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new PlugInUnitMoImpl(parent, moId, userLabel, piuType, admState, piuGroupNumber, allowedSeqRestarts,
                coordinator);
    }

    private PlugInUnitMoImpl(ManagedObject parent, String moId, String label, ManagedObject type, int admState,
            int piuGroupNumber, int allowedSeqRestarts, Coordinator coordinator) throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator);
        // The board FRO is created under the Slot's FRO, so the Slot's id is read in the same
        // transaction. The cast needs the parent to be a SlotMoImpl, and create checks for a Slot
        // parent before this runs.
        int slotFroId = ((SlotMoImpl) parent).getResourceId(coordinator);
        // The FRO is created before any MoData exists. If the proxy gives no answer or a refusal,
        // checkResult throws and no board data or attributes are built.
        OsaPiuCreateCfm cfm = roProxy.sendOsaPiuCreateReq(coordinator.getTransactionID(), slotFroId, admState,
                piuGroupNumber, allowedSeqRestarts);
        // A null confirm is mapped to result 0 only so that the argument can be evaluated.
        // checkResult throws on the null first, so cfm.getFroId() below is reached only when a
        // confirm has arrived.
        checkResult(cfm, cfm == null ? 0 : cfm.getResult(), "board FRO create");
        data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, coordinator);
        userLabel = new StringAttribute(USER_LABEL, true, label);
        // The id the FRO reports is kept so that later requests, the MOs below the board that read
        // it through PlugInUnitMaoi or FroInfo, and recovery can all address the same FRO.
        resourceId = new IntegerAttribute(RESOURCE_ID, false, cfm.getFroId());
        piuType = new ReferenceAttribute(PIU_TYPE, false);
        piuType.setValue(type);
        reservedBy = new SequenceAttribute(RESERVED_BY, false);
        // These four registered attributes are the ones the recovery constructor asserts, so keep
        // the two lists in step when adding one.
        data.registerPersistentAttr(userLabel);
        data.registerPersistentAttr(resourceId);
        data.registerPersistentAttr(piuType);
        data.registerPersistentAttr(reservedBy);
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Creating a board counts as a hardware change on the Equipment MO, and delete triggers
        // the same action.
        EquipmentMoImpl.instance().actionTriggerLastHwPiChange(coordinator);
    }

    /**
     * Rebuilds the MO from its stored data; the board FRO keeps its id.
     */
    PlugInUnitMoImpl(MoData recovered) throws MoNameAlreadyTakenException {
        // Recovery sends nothing to the proxy, so the first later request is the one that shows
        // whether the FRO behind the stored id answers.
        super(recovered.getLocalDistinguishedName());
        data = recovered;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // The revision and each attribute are checked by the helper before the casts below, so
        // stored data lacking one of them is caught there and not in a cast.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute(RESOURCE_ID);
        helper.assertAttribute(PIU_TYPE);
        helper.assertAttribute(RESERVED_BY);
        userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
        resourceId = (IntegerAttribute) data.getAttribute(RESOURCE_ID);
        piuType = (ReferenceAttribute) data.getAttribute(PIU_TYPE);
        reservedBy = (SequenceAttribute) data.getAttribute(RESERVED_BY);
    }

    public String getType() {
        return TYPE_NAME;
    }

    /**
     * A reserved board is not deleted; the board FRO goes first, then the MO and its data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken before the reservation check, so the check and the deletion run in
        // the same transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (!reservedBy.isEmpty()) {
            // Only the first reserver is named in the exception, though the sequence may hold
            // several.
            throw new MoReservedNotDeletableException(this, getReservedBy(coordinator)[0]);
        }
        // If the FRO refuses or does not answer, checkResult throws before the hardware change is
        // triggered and before the MO data is deleted, so the MO stays in place.
        Signal cfm = roProxy.sendOsaPiuDeleteReq(coordinator.getTransactionID(), getResourceId(coordinator));
        checkResult(cfm, cfm == null ? 0 : ((OsaPiuDeleteCfm) cfm).getResult(),
                "board FRO delete");
        EquipmentMoImpl.instance().actionTriggerLastHwPiChange(coordinator);
        data.delete(coordinator);
        super.delete(coordinator);
    }

    public int getResourceId(Coordinator coordinator) throws MoAccessException {
        // Read access is requested on every call, so methods that have already joined the
        // transaction request it a second time through this path.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return resourceId.getValue(coordinator);
    }

    /**
     * The board FRO's id, as the MOs that find a board by its FRO (FroInfo) read it.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        return getResourceId(coordinator);
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return userLabel.getValue(trans);
    }

    public void setUserLabel(String value, Coordinator trans) throws MoAccessException {
        // The length is checked before handleTransaction is called, so an invalid label fails
        // before the transaction is joined.
        MoAttributeValidator.checkStringWithLength(value, USER_LABEL, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    /**
     * Read from the FRO on every call and never kept in MoData.
     */
    public int getAdministrativeState(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getAdministrativeState();
    }

    /**
     * The value is checked against the allowed states before any request. Nothing is stored
     * locally, so the FRO's result decides whether the set succeeds.
     */
    public void setAdministrativeState(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkTransaction(trans);
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, value, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        // Write access is taken although no MoData attribute changes, so the FRO request is made
        // inside the caller's transaction.
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        Signal cfm = roProxy.sendOsaPiuSetAdmStateReq(trans.getTransactionID(), getResourceId(trans), value);
        checkResult(cfm, cfm == null ? 0 : ((OsaPiuSetAdmStateCfm) cfm).getResult(),
                "board FRO set administrativeState");
    }

    public int getOperationalState(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getOperationalState();
    }

    /**
     * A constant: no transaction is joined, and trans is not used.
     */
    public String getProductType(Coordinator trans) throws MoAccessException {
        return PRODUCT_TYPE_VALUE;
    }

    public ManagedObject getPiuType(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return piuType.getValue(trans);
    }

    /**
     * Replaces the stored type reference under write access as an upgrade step, with no FRO
     * request.
     */
    public void setPiuTypeForUpgrade(ManagedObject aPiuType, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        piuType.setValue(aPiuType);
    }

    /**
     * Only the FRO is updated. productNumber and productRevision are not kept in the MO, and
     * updateHardwareInfo is passed through unchanged.
     */
    public void updateResourceForUpgrade(String productNumber, String productRevision, boolean updateHardwareInfo,
            Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        Signal cfm = roProxy.sendOsaPiuSetAttributesReq(trans.getTransactionID(), getResourceId(trans),
                updateHardwareInfo, productNumber, productRevision);
        checkResult(cfm, cfm == null ? 0 : ((OsaPiuSetAttributesCfm) cfm).getResult(), "board FRO set attributes");
    }

    public int getPiuGroupNumber(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getPiuGroupNumber();
    }

    /**
     * The range check against PIU_GROUP_NUMBER_MIN and PIU_GROUP_NUMBER_MAX runs before any access
     * or request.
     */
    public void setPiuGroupNumber(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkTransaction(trans);
        MoAttributeValidator.checkIntegerAttribute(PIU_GROUP_NUMBER, value, PIU_GROUP_NUMBER_MIN, PIU_GROUP_NUMBER_MAX,
                TYPE_NAME);
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        Signal cfm = roProxy.sendOsaPiuSetGroupNumberReq(trans.getTransactionID(), getResourceId(trans), value);
        checkResult(cfm, cfm == null ? 0
                : ((OsaPiuSetGroupNumberCfm) cfm).getResult(),
                "board FRO set piuGroupNumber");
    }

    public int getAvailabilityStatus(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getAvailabilityStatus();
    }

    /**
     * The reservers are kept as a sequence attribute and turned into MO references on each read.
     */
    public ManagedObject[] getReservedBy(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, trans);
    }

    /**
     * ReservableImpl returns the sequence to keep, and the field is replaced with it so that later
     * reads and the reservation check in delete see the change.
     */
    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        reservedBy = ReservableImpl.reserve(reserver, coordinator, TYPE_NAME, data, reservedBy);
    }

    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        reservedBy = ReservableImpl.release(reserver, coordinator, TYPE_NAME, data, reservedBy);
    }

    /**
     * Like the other FRO-held getters, this fetches the whole attribute set. Reading two values
     * costs two requests, and the two replies may come from different moments.
     */
    public int getPmProcessorLoad(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getPmProcessorLoad();
    }

    /**
     * The board FRO measures one load for the board, so the core loads are that one value.
     */
    public int[] getPmProcessorCoreLoad(Coordinator trans) throws MoAccessException {
        return new int[] { getPmProcessorLoad(trans) };
    }

    public int getAllowedSeqRestarts(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getAllowedSeqRestarts();
    }

    /**
     * As in create, where the bounds are the full int range, every value is passed on, and only
     * the FRO's result can reject it.
     */
    public void setAllowedSeqRestarts(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkTransaction(trans);
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        Signal cfm = roProxy.sendOsaPiuSetAllowedRestartsReq(trans.getTransactionID(), getResourceId(trans), value);
        checkResult(cfm, cfm == null ? 0
                : ((OsaPiuSetAllowedRestartsCfm) cfm).getResult(),
                "board FRO set allowedSeqRestarts");
    }

    public String getHwTestResult(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getHwTestResult();
    }

    public int getHwTestStatus(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getHwTestStatus();
    }

    public int getGreenLed(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getGreenLed();
    }

    public int getRedLed(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getRedLed();
    }

    public int getYellowLed(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getYellowLed();
    }

    public String getUnitType(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getUnitType();
    }

    public int getMaintenanceIndicator(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getMaintenanceIndicator();
    }

    public int getFaultIndicator(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getFaultIndicator();
    }

    public int getOperationalIndicator(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getOperationalIndicator();
    }

    public int getStatusIndicator(Coordinator trans) throws MoAccessException {
        return getFroAttributes(trans).getStatusIndicator();
    }

    /**
     * Only read access is taken because a restart changes no MO data. force, level and reason go
     * to the FRO unchanged.
     */
    public void actionManualRestart(int force, int level, String reason, Coordinator trans)
            throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        Signal rsp = roProxy.sendOsaPiu3RestartReq(MoAttributeValidator.getTransactionId(trans),
                getResourceId(trans), force, level, reason);
        checkResult(rsp, rsp == null ? 0 : ((OsaPiu3RestartRsp) rsp).getResult(),
                "board FRO manual restart");
    }

    /**
     * The parameter data hides the MoData field, hence this.data. The six strings are sent in the
     * same order in which actionReadRepairDelivNote names the reply fields.
     */
    public void actionWriteRepairDelivNote(String data, String reconfirmFault, String reconfirmInfo,
            String troubleReport, String meansOfTransport, String timeDate, Coordinator trans)
            throws MoAccessException {
        this.data.handleTransaction(trans, MoData.READ_ACCESS);
        Signal rsp = roProxy.sendOsaPiuOperatorWriteReq(MoAttributeValidator.getTransactionId(trans),
                getResourceId(trans), new String[] { data, reconfirmFault, reconfirmInfo, troubleReport,
                        meansOfTransport, timeDate });
        checkResult(rsp, rsp == null ? 0
                : ((OsaPiuOperatorWriteRsp) rsp).getResult(),
                "board FRO write repair delivery note");
    }

    /**
     * The reply's six fields become a Struct whose member names match the write action's parameter
     * names. checkResult throws on a null reply before rsp is read.
     */
    public Struct actionReadRepairDelivNote(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        OsaPiuOperatorReadRsp rsp = roProxy.sendOsaPiuOperatorReadReq(MoAttributeValidator.getTransactionId(trans),
                getResourceId(trans));
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "board FRO read repair delivery note");
        return new StructImpl(new String[] { "data", "reconfirmFault", "reconfirmInfo", "troubleReport",
                "meansOfTransport", "timeDate" }, new Object[] { rsp.getData(), rsp.getReconfirmFault(),
                rsp.getReconfirmInfo(), rsp.getTroubleReport(), rsp.getMeansOfTransport(), rsp.getTimeDate() });
    }

    /**
     * No file states what the board does to prepare a program reconfiguration; the action only
     * requires the board.
     */
    public void actionReconfigureProgramPrepare(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
    }

    /**
     * No file states which programs count as disabled; the action only requires the board.
     */
    public void actionRemoveDisabledPrograms(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
    }

    /**
     * Puts the board's auto configuration back to value (0 = its initial state).
     */
    public void setInterruptState(int value, Coordinator trans) throws MoAccessException {
        // Write access is taken although the value lives only in this object. A board rebuilt by
        // the recovery constructor starts again at 0.
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        interruptState = value;
    }

    /**
     * Software allocations belong to the Slot, so both lookups go to the parent. The cast needs
     * the parent to be a SlotMoImpl.
     */
    public ManagedObject getSwAllocation(Coordinator coordinator) throws MoAccessException {
        return ((SlotMoImpl) getParent()).getSwAllocation(coordinator);
    }

    public ManagedObject[] getSwAllocations(Coordinator coordinator) throws MoAccessException {
        return ((SlotMoImpl) getParent()).getSwAllocations(coordinator);
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public String[] getCurrentlySupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /**
     * A listener that contains already finds, by equals, is not added a second time.
     */
    public void subscribeForOperStateAVCs(PIU_OperStateListenerAccessInterface aListener) {
        synchronized (operStateListeners) {
            if (!operStateListeners.contains(aListener)) {
                operStateListeners.add(aListener);
            }
        }
    }

    /**
     * Removes one occurrence, and removing a listener that is not there does nothing.
     */
    public void unSubscribeForOperStateAVCs(PIU_OperStateListenerAccessInterface aListener) {
        synchronized (operStateListeners) {
            operStateListeners.remove(aListener);
        }
    }

    /**
     * Joins with read access, reads the board FRO id and sends one get-attributes request. The
     * checked reply carries every FRO-held value that the getters above pick from.
     */
    private OsaPiu3GetAttributesRsp getFroAttributes(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        OsaPiu3GetAttributesRsp rsp = roProxy.sendOsaPiuGetAttributesReq(MoAttributeValidator.getTransactionId(trans),
                getResourceId(trans));
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "board FRO get attributes");
        return rsp;
    }

    /**
     * No response means the board FRO is not there; a result other than 1 is a refusal.
     */
    private void checkResult(Signal response, int result, String request) throws MoAccessException {
        // Callers pass 0 as the result when the response is null, and this test runs first so that
        // placeholder is never judged as a result.
        if (response == null) {
            throw new FroNotAccessibleException(TYPE_NAME, "PlugInUnit fRo is not accessible.");
        }
        if (result != OsaPiuMgmntProxy.PIU_RSP_OK) {
            // The proxy turns the code into a message, and the raw code goes with the exception as
            // well.
            throw new FroRequestFailedException(TYPE_NAME, request, roProxy.getResultMsg(result), result);
        }
    }
}
