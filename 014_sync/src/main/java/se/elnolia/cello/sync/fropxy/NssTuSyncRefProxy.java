package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;

/**
 * Proxy of the TU sync reference FROs of the resource layer (service "NssTuSyncRefFro"): create on a timing unit's FRO, delete, attributes and administrative state. Its faults raise the alarms FroAlarmMappings maps on the MO registered for the FRO id.
 * Every request returns null when the service is not there.
 */
public class NssTuSyncRefProxy extends FroServiceProxy {

    public static final String SERVICE_NAME = "NssTuSyncRefFro";

    public static final int RESULT_OK = 0;

    private static NssTuSyncRefProxy instance = null;

    public static synchronized NssTuSyncRefProxy instance() {
        if (instance == null) {
            instance = new NssTuSyncRefProxy();
        }
        return instance;
    }

    /**
     * The service has no NOT_OK code: RESULT_OK stands for both.
     */
    private NssTuSyncRefProxy() {
        super(SERVICE_NAME, "RESULT_OK", RESULT_OK, "RESULT_OK", RESULT_OK, 643848);
        CmaSignalPort cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this, NssTuSyncRefFaultInd.class);
        cmaSignalPort.addSignalObserver(this, NssTuSyncRefFaultCeasedInd.class);
        cmaSignalPort.addSignalObserver(this, NssTuSyncRefFaultWithInfoInd.class);
    }

    public NssTuSyncRefCreateRsp sendCreateReq(int txId, int tuFroId, int administrativeState) {
        return (NssTuSyncRefCreateRsp) send(new FroReqU32U32U32(643840, txId, tuFroId, administrativeState), NssTuSyncRefCreateRsp.class);
    }

    public NssTuSyncRefDeleteRsp sendDeleteReq(int txId, int froId) {
        return (NssTuSyncRefDeleteRsp) send(new FroReqU32U32(643842, txId, froId), NssTuSyncRefDeleteRsp.class);
    }

    public NssTuSyncRefGetAttrRsp sendGetAttrReq(int txId, int froId) {
        return (NssTuSyncRefGetAttrRsp) send(new FroReqU32U32(643844, txId, froId), NssTuSyncRefGetAttrRsp.class);
    }

    public NssTuSyncRefSetAdmStateRsp sendSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (NssTuSyncRefSetAdmStateRsp) send(new FroReqU32U32U32(643846, txId, froId, administrativeState), NssTuSyncRefSetAdmStateRsp.class);
    }
}
