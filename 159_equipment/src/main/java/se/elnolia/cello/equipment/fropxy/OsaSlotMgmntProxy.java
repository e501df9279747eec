package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;
import se.elnolia.cello.common.fropxy.MoEventable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy of the slot FROs of the resource layer (service "Osa_SlotFroFact_proc"): creates,
 * deletes and reads a slot FRO, and hands a slot's notifications (a board inserted, and the
 * product data the node queues to itself for auto configuration) to the Slot MO registered for
 * that FRO id.
 */
public class OsaSlotMgmntProxy extends FroServiceProxy {

    public static final int SLOT_RSP_NOK = 0;
    public static final int SLOT_RSP_OK = 1;

    private static final String CELLO_SLOT_CLASS_NAME = "Osa_SlotFroFact_proc";

    private static OsaSlotMgmntProxy instance = null;

    private final CmaSignalPort cmaSignalPort;

    public static synchronized OsaSlotMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaSlotMgmntProxy();
        }
        return instance;
    }

    private OsaSlotMgmntProxy() {
        super(CELLO_SLOT_CLASS_NAME, "SLOT_RSP_OK", SLOT_RSP_OK, "SLOT_RSP_NOK", SLOT_RSP_NOK,
                EquipmentSigNo.OSA_SLOT_SUBSCRIBE_NOTIFY_REQ);
        cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this, OsaSlotNotifyInd.class);
        cmaSignalPort.addSignalObserver(this, CmaSlotNotifyInd.class);
    }

    public OsaSlotCreateCfm sendOsaSlotCreateReq(int clientRef, int txId, long subrackFroId, int slotNumber) {
        return (OsaSlotCreateCfm) send(new FroReqU32U32U32U32(EquipmentSigNo.OSA_SLOT_CREATE_REQ, txId, clientRef,
                (int) subrackFroId, slotNumber), OsaSlotCreateCfm.class);
    }

    public OsaSlotDeleteCfm sendOsaSlotDeleteReq(int txId, int froId) {
        return (OsaSlotDeleteCfm) send(new FroReqU32U32(EquipmentSigNo.OSA_SLOT_DELETE_REQ, txId, froId),
                OsaSlotDeleteCfm.class);
    }

    public OsaSlotGetAttributesRsp sendOsaSlotGetAttributesReq(int txId, int froId) {
        return (OsaSlotGetAttributesRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_SLOT_GET_ATTRIBUTES_REQ, txId, froId),
                OsaSlotGetAttributesRsp.class);
    }

    public OsaSlotGetApnRsp sendOsaSlotGetApnReq(int txId, int froId) {
        return (OsaSlotGetApnRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_SLOT_GET_APN_REQ, txId, froId),
                OsaSlotGetApnRsp.class);
    }

    /**
     * Queues a slot's product data to the node's own signal port; the Slot MO of that FRO takes
     * it as a CmaSlotNotifyInd, outside the caller's thread.
     */
    public void addSlotNotifyIndToSignalQueue(int froId, String productNumber, String productRevision,
            String serialNumber, int configurationAttempt) {
        SignalHelper.send(cmaSignalPort.getOseProcess(), new CmaSlotNotifyInd(froId, productNumber,
                productRevision, serialNumber, configurationAttempt));
    }

    /**
     * A slot notification goes to the Slot MO registered for its FRO id only.
     */
    public void signalReceived(InSignal signal) {
        int froId;
        if (signal instanceof OsaSlotNotifyInd) {
            froId = ((OsaSlotNotifyInd) signal).getFroId();
        } else if (signal instanceof CmaSlotNotifyInd) {
            froId = ((CmaSlotNotifyInd) signal).getFroId();
        } else {
            super.signalReceived(signal);
            return;
        }
        ManagedObject mo = (ManagedObject) subscriptions.get(Integer.valueOf(froId));
        if (mo instanceof MoEventable) {
            ((MoEventable) mo).eventRaised((UnlinkedSignal) signal, mo.getLocalDistinguishedName());
        } else {
            MessageLog.trace(5, getClass(), "Slot notification for unregistered FRO " + froId);
        }
    }
}
