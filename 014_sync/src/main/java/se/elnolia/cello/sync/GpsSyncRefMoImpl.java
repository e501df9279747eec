/*
 * Maps a GpsSyncRef MO onto a remote FRO reached through NssGpsSyncRefProxy. create validates
 * every attribute, asks the proxy for an FRO on the parent timing unit's FRO, and keeps the
 * returned FRO id. Each getter fetches the whole attribute set afresh through getFroAttributes.
 * The two setters validate, take write access on the MO data, then send one request. Every reply
 * except the delete one goes through checkResult, which is given both whether a reply came and its
 * result code.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefCreateRsp;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefDeleteRsp;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefGetAttrRsp;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefProxy;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefSetAdmStateRsp;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefSetCompDelayRsp;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The GpsSyncRef MO: the GPS receiver of a timing unit as a synchronization reference, whose
 * FRO NssGpsSyncRefProxy creates on the FRO of the timing unit. userLabel, the FRO id and the MOs
 * that reserve it (the Synchronization MO) are kept here; the states, position, precision,
 * satellites in view and compensation delay live in the FRO.
 */
public class GpsSyncRefMoImpl extends TimingUnitSyncRefMo implements GpsSyncRefMo {

    /**
     * One proxy is shared by all instances; the creating and the recovering constructors both hand
     * it to the superclass.
     */
    private static final NssGpsSyncRefProxy roProxy = NssGpsSyncRefProxy.instance();

    /**
     * All checks (transaction, parent, each attribute, then no unknown attributes) run before the
     * FRO is asked for, so a bad attribute rejects the create before any FRO request is sent.
     */
    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "TimingUnit");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // administrativeState defaults to LOCKED when it is absent, so a new reference starts
        // locked unless the caller asks otherwise.
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false, EnumAdmState.LOCKED,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        int compensationDelay = MoAttributeValidator.checkAndGetIntegerAttribute(GPS_COMPENSATION_DELAY, attrList,
                false, GPS_COMPENSATION_DELAY_DEFAULT, GPS_COMPENSATION_DELAY_MIN, GPS_COMPENSATION_DELAY_MAX,
                TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The parent was just checked to be a TimingUnit; it is read as FroInfo to get the FRO id
        // on which the new FRO is created.
        int tuFroId = ((FroInfo) parent).getFroId(coordinator);
        NssGpsSyncRefCreateRsp rsp = roProxy.sendCreateReq(coordinator.getTransactionID(), tuFroId, admState, compensationDelay);
        // The ternary passes 0 instead of dereferencing a null reply, and the rsp != null flag
        // lets checkResult tell a missing reply from a result code.
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO create");
        // The MO is built only after the FRO exists, and it carries the FRO id from the reply.
        return new GpsSyncRefMoImpl(parent, moId, userLabel, rsp.getFroId(), coordinator);
    }

    private GpsSyncRefMoImpl(ManagedObject parent, String moId, String userLabel, int froId, Coordinator coordinator)
            throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, froId, roProxy, coordinator);
    }

    /**
     * Recovery sends no request to the FRO; the MO is rebuilt from the stored data alone.
     */
    GpsSyncRefMoImpl(MoData recovered) throws MoNameAlreadyTakenException {
        super(recovered, roProxy);
    }

    /**
     * Returns null when no delete reply came, otherwise the boxed result code, so a missing reply
     * and a result stay distinguishable.
     */
    protected Integer deleteFro(int txId, int froId) {
        NssGpsSyncRefDeleteRsp rsp = roProxy.sendDeleteReq(txId, froId);
        return rsp == null ? null : Integer.valueOf(rsp.getResult());
    }

    public String getType() {
        return TYPE_NAME;
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroAttributes(coordinator).getOperationalState();
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        return getFroAttributes(coordinator).getAdministrativeState();
    }

    /**
     * The value is checked against the enum before write access is taken; nothing is cached here,
     * so a later get reads the state back from the FRO.
     */
    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, administrativeState,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        NssGpsSyncRefSetAdmStateRsp rsp = roProxy.sendSetAdmStateReq(coordinator.getTransactionID(), getFroId(coordinator),
                administrativeState);
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO set administrativeState");
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getFroAttributes(coordinator).getAvailabilityStatus();
    }

    /** The FRO reports no satellite list: none is given. */
    public Struct[] getSatelliteInformation(Coordinator transaction) throws MoAccessException {
        // The attribute fetch is still made so that this getter takes read access and checks the
        // FRO reply just like the others.
        getFroAttributes(transaction);
        return new Struct[0];
    }

    public String getLatitude(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getLatitude();
    }

    public String getLongitude(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getLongitude();
    }

    public String getAltitude(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getAltitude();
    }

    public String getHdop(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getHdop();
    }

    public String getVdop(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getVdop();
    }

    public int getObservationPoint(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getObservationPoint();
    }

    public int getGpsRefState(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getGpsRefState();
    }

    public int getNoOfSatellitesInView(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getNoOfSatellitesInView();
    }

    public int getGpsCompensationDelay(Coordinator transaction) throws MoAccessException {
        return getFroAttributes(transaction).getGpsCompensationDelay();
    }

    /**
     * Same order as setAdministrativeState: the transaction and the range
     * GPS_COMPENSATION_DELAY_MIN..MAX are checked (the range is the same one create uses), write
     * access is taken, then one request is sent.
     */
    public void setGpsCompensationDelay(int gpsCompensationDelay, Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        MoAttributeValidator.checkIntegerAttribute(GPS_COMPENSATION_DELAY, gpsCompensationDelay,
                GPS_COMPENSATION_DELAY_MIN, GPS_COMPENSATION_DELAY_MAX, TYPE_NAME);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        NssGpsSyncRefSetCompDelayRsp rsp = roProxy.sendSetCompDelayReq(transaction.getTransactionID(),
                getFroId(transaction), gpsCompensationDelay);
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO set gpsCompensationDelay");
    }

    /**
     * Every call is a fresh round trip after taking read access; because nothing is cached, two
     * getters in one operation may see different FRO values.
     */
    private NssGpsSyncRefGetAttrRsp getFroAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        NssGpsSyncRefGetAttrRsp rsp = roProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator),
                getFroId(coordinator));
        checkResult(TYPE_NAME, rsp != null, rsp == null ? 0 : rsp.getResult(), "FRO get attributes");
        return rsp;
    }
}
