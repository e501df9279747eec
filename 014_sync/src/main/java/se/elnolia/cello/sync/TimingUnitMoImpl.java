/*
 * Keeps a TimingUnit MO whose FRO is created, read, set and deleted through signals sent by the
 * shared NssTuProxy, with each response checked by checkResult. Only userLabel and the FRO id are
 * stored in MoData. Operational state, availability, system clock and the GPS and HPTSI output
 * flags are fetched from the FRO on every read. create validates the attribute list, then builds
 * the MO, which creates the FRO on the board's resource id, and then switches on any requested
 * output. The MoData constructor rebuilds the MO after a restart and re-registers its
 * notifications.
 */
package se.elnolia.cello.sync;

import enea.ose.system.Signal;

import se.elnolia.cello.equipment.PlugInUnitMaoi;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.sync.fropxy.NssCreateTuFroRsp;
import se.elnolia.cello.sync.fropxy.NssDeleteTuFroRsp;
import se.elnolia.cello.sync.fropxy.NssGetTuAttrRsp;
import se.elnolia.cello.sync.fropxy.NssSetTuGpsOutRsp;
import se.elnolia.cello.sync.fropxy.NssSetTuHptsiOutRsp;
import se.elnolia.cello.sync.fropxy.NssTuProxy;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The TimingUnit MO: the timing unit of a board (PlugInUnit, or a Cbu on it), whose FRO NssTuProxy
 * creates on the board's FRO. userLabel and the FRO id are kept here; the states, the system clock
 * and the GPS and HPTSI outputs live in the FRO. The sync references find the unit's FRO id
 * through FroInfo.
 */
public class TimingUnitMoImpl extends CelloMao implements TimingUnitMo, FroInfo {

    /**
     * Revision stamped on new data and checked by the recovery constructor.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;
    private static final String FRO_ID = "froId";

    /**
     * One proxy shared by all instances, used both for requests and for notification registration.
     */
    private static final NssTuProxy roProxy = NssTuProxy.instance();

    private MoData data;

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, ManagedObject source,
            Coordinator coordinator) throws MoAccessException {
        // A transaction is required, and the parent must be a PlugInUnit or a Cbu.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParents(parent, new String[] { "PlugInUnit", "Cbu" });
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Both output flags are optional and default to false.
        boolean gpsOut = MoAttributeValidator.checkAndGetBooleanAttribute(GPS_OUT_ENABLED, attrList, false, false,
                TYPE_NAME);
        boolean hptsiOut = MoAttributeValidator.checkAndGetBooleanAttribute(HPTSI_OUT_ENABLED, attrList, false,
                false, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The FRO already receives both flags at create; for each flag that is true, the output is
        // then also set on the FRO with its own request.
        TimingUnitMoImpl unit = new TimingUnitMoImpl(parent, moId, userLabel, gpsOut, hptsiOut, coordinator);
        if (gpsOut) {
            unit.setGpsOutEnabled(true, coordinator);
        }
        if (hptsiOut) {
            unit.setHptsiOutEnabled(true, coordinator);
        }
        return unit;
    }

    private TimingUnitMoImpl(ManagedObject parent, String moId, String userLabel, boolean gpsOut, boolean hptsiOut,
            Coordinator coordinator) throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator, null);
        // Under a Cbu the board is the Cbu's parent, which the cast then treats as a PlugInUnit; a
        // parent Cbu under PlugInUnit=3 gives the resource id of PlugInUnit=3.
        ManagedObject board = parent instanceof PlugInUnitMaoi ? parent : parent.getParent();
        NssCreateTuFroRsp rsp = roProxy.sendNssCreateTuFroReq(coordinator.getTransactionID(),
                ((PlugInUnitMaoi) board).getResourceId(coordinator), 0, gpsOut, hptsiOut);
        // The conditional avoids reading the result from a null response; checkResult throws on
        // null before it looks at the result, so that 0 is never compared.
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "timing unit FRO create");
        data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, coordinator);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        // rsp is non-null here because checkResult has already thrown for a null response.
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, rsp.getFroId()));
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Notifications are registered under the FRO id only after the FRO exists and its id is
        // stored.
        roProxy.registerForNotifications(coordinator, this, rsp.getFroId());
    }

    TimingUnitMoImpl(MoData recovered) throws MoNameAlreadyTakenException {
        super(recovered.getLocalDistinguishedName());
        data = recovered;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute(FRO_ID);
        // The stored FRO id is read with a null coordinator because no transaction exists during
        // recovery.
        roProxy.registerForNotifications(null, this, ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(null));
    }

    /**
     * The unit's FRO goes first, then the MO and its data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // The FRO id is read once, before write access is taken, and used for both the delete
        // request and the deregistration.
        int froId = getFroId(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        NssDeleteTuFroRsp rsp = roProxy.sendNssDeleteTuFroReq(coordinator.getTransactionID(), froId);
        // A failed FRO delete throws here, leaving the notifications, the data and the MO in
        // place.
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "timing unit FRO delete");
        roProxy.deregisterForNotifications(coordinator, froId);
        data.delete(coordinator);
        super.delete(coordinator);
    }

    public String getType() {
        return TYPE_NAME;
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, USER_LABEL, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getTuAttributes(coordinator).getOperationalState();
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getTuAttributes(coordinator).getAvailabilityStatus();
    }

    public int getTuSystemClock(Coordinator coordinator) throws MoAccessException {
        return getTuAttributes(coordinator).getTuSystemClock();
    }

    public boolean getGpsOutEnabled(Coordinator coordinator) throws MoAccessException {
        // The FRO reports the flag as an integer, and any nonzero value reads as true: 1 gives
        // true and 0 gives false.
        return getTuAttributes(coordinator).getGpsOutEnabled() != 0;
    }

    public void setGpsOutEnabled(boolean gpsOutEnabled, Coordinator coordinator) throws MoAccessException {
        // A transaction is required because the change goes to the FRO; write access ties it to
        // this MO's data.
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        NssSetTuGpsOutRsp rsp = roProxy.sendNssSetTuGpsOutReq(coordinator.getTransactionID(), getFroId(coordinator),
                gpsOutEnabled);
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "timing unit FRO set GPS output");
    }

    public boolean getHptsiOutEnabled(Coordinator coordinator) throws MoAccessException {
        return getTuAttributes(coordinator).getHptsiOutEnabled() != 0;
    }

    public void setHptsiOutEnabled(boolean hptsiOutEnabled, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        NssSetTuHptsiOutRsp rsp = roProxy.sendNssSetTuHptsiOutReq(coordinator.getTransactionID(),
                getFroId(coordinator), hptsiOutEnabled);
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "timing unit FRO set HPTSI output");
    }

    /**
     * Each call sends a fresh get request, so every FRO-backed getter costs one round trip to the
     * FRO.
     */
    private NssGetTuAttrRsp getTuAttributes(Coordinator coordinator) throws MoAccessException {
        NssGetTuAttrRsp rsp = roProxy.sendNssGetTuAttrReq(MoAttributeValidator.getTransactionId(coordinator),
                getFroId(coordinator));
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "timing unit FRO get attributes");
        return rsp;
    }

    /**
     * No response means the FRO is not there; a result other than NSS_TU_RESULT_OK is a refusal.
     */
    private static void checkResult(Signal response, int result, String request) throws MoAccessException {
        // A null response is reported as an inaccessible FRO.
        if (response == null) {
            throw new FroNotAccessibleException(TYPE_NAME, "TimingUnit fRo is not accessible.");
        }
        // Any result other than NSS_TU_RESULT_OK throws FroRequestFailedException, carrying the
        // request name, the proxy's message for the code, and the code itself.
        if (result != NssTuProxy.NSS_TU_RESULT_OK) {
            throw new FroRequestFailedException(TYPE_NAME, request, roProxy.getResultMsg(result), result);
        }
    }
}
