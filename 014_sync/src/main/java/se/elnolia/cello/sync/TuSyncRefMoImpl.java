/*
 * Gives a TuSyncRef MO its FRO through a shared NssTuSyncRefProxy. create validates the attributes
 * and asks the FRO of the parent TimingUnit to create a child FRO. It then builds the MO around
 * the FRO id returned. The states are never stored locally: every read sends a get-attributes
 * request, and administrativeState is changed by a set request. The base class handles deletion
 * through deleteFro.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefCreateRsp;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefDeleteRsp;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefGetAttrRsp;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefProxy;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefSetAdmStateRsp;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The TuSyncRef MO: a synchronization reference dedicated to a timing unit, whose FRO
 * NssTuSyncRefProxy creates on the FRO of the timing unit. userLabel, the FRO id and the MOs that
 * reserve it (the Synchronization MO) are kept here; the states live in the FRO.
 */
public class TuSyncRefMoImpl extends TimingUnitSyncRefMo implements TuSyncRefMo {

    /**
     * A single proxy serves every TuSyncRef and is also handed to the base class for notification
     * registration.
     */
    private static final NssTuSyncRefProxy roProxy = NssTuSyncRefProxy.instance();

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        // All checks run before the parent's FRO id is read or any request is sent, so a rejected
        // attribute list sends nothing.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "TimingUnit");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // administrativeState defaults to LOCKED when it is absent; it goes only into the create
        // request and is not kept in the MO data.
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false, EnumAdmState.LOCKED,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The new FRO is created on the TimingUnit's FRO, whose id the parent supplies through
        // FroInfo.
        int tuFroId = ((FroInfo) parent).getFroId(coordinator);
        NssTuSyncRefCreateRsp rsp = roProxy.sendCreateReq(coordinator.getTransactionID(), tuFroId, admState);
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO create");
        // checkResult has already thrown on a null response, so rsp is non-null here, and the id
        // the FRO returned becomes this MO's froId.
        return new TuSyncRefMoImpl(parent, moId, userLabel, rsp.getFroId(), coordinator);
    }

    private TuSyncRefMoImpl(ManagedObject parent, String moId, String userLabel, int froId, Coordinator coordinator)
            throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, froId, roProxy, coordinator);
    }

    TuSyncRefMoImpl(MoData recovered) throws MoNameAlreadyTakenException {
        super(recovered, roProxy);
    }

    protected Integer deleteFro(int txId, int froId) {
        NssTuSyncRefDeleteRsp rsp = roProxy.sendDeleteReq(txId, froId);
        // A null result carries "no response" through to the base class's delete, which reports it
        // as not accessible.
        return rsp == null ? null : Integer.valueOf(rsp.getResult());
    }

    public String getType() {
        return TYPE_NAME;
    }

    /**
     * Each state getter makes its own get-attributes request, so reading all three states costs
     * three FRO round trips.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroAttributes(coordinator).getOperationalState();
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        return getFroAttributes(coordinator).getAdministrativeState();
    }

    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, administrativeState,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        // Write access is taken after validation, so an invalid value throws before the data joins
        // the transaction; the state itself lives only in the FRO.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        NssTuSyncRefSetAdmStateRsp rsp = roProxy.sendSetAdmStateReq(coordinator.getTransactionID(), getFroId(coordinator),
                administrativeState);
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO set administrativeState");
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getFroAttributes(coordinator).getAvailabilityStatus();
    }

    private NssTuSyncRefGetAttrRsp getFroAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Read access is taken first, then the request is sent; a missing response or a nonzero
        // result throws instead of returning.
        NssTuSyncRefGetAttrRsp rsp = roProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator),
                getFroId(coordinator));
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO get attributes");
        return rsp;
    }
}
