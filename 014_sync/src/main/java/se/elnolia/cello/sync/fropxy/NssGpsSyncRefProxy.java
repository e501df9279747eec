package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;

/**
 * Proxy of the GPS sync reference FROs of the resource layer (service "NssGpsSyncRefFro"): create on a timing unit's FRO, delete, attributes, administrative state and compensation delay. Its faults raise the alarms FroAlarmMappings maps on the MO registered for the FRO id.
 * Every request returns null when the service is not there.
 */
public class NssGpsSyncRefProxy extends FroServiceProxy {

    public static final String SERVICE_NAME = "NssGpsSyncRefFro";

    public static final int RESULT_OK = 0;

    private static NssGpsSyncRefProxy instance = null;

    public static synchronized NssGpsSyncRefProxy instance() {
        if (instance == null) {
            instance = new NssGpsSyncRefProxy();
        }
        return instance;
    }

    /**
     * The service has no NOT_OK code: RESULT_OK stands for both.
     */
    private NssGpsSyncRefProxy() {
        super(SERVICE_NAME, "RESULT_OK", RESULT_OK, "RESULT_OK", RESULT_OK, 645642);
        CmaSignalPort cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this, NssGpsSyncRefFaultInd.class);
        cmaSignalPort.addSignalObserver(this, NssGpsSyncRefFaultCeasedInd.class);
    }

    public NssGpsSyncRefCreateRsp sendCreateReq(int txId, int tuFroId, int administrativeState, int gpsCompensationDelay) {
        return (NssGpsSyncRefCreateRsp) send(new FroReqU32U32U32U32(645632, txId, tuFroId, administrativeState, gpsCompensationDelay), NssGpsSyncRefCreateRsp.class);
    }

    public NssGpsSyncRefDeleteRsp sendDeleteReq(int txId, int froId) {
        return (NssGpsSyncRefDeleteRsp) send(new FroReqU32U32(645634, txId, froId), NssGpsSyncRefDeleteRsp.class);
    }

    public NssGpsSyncRefGetAttrRsp sendGetAttrReq(int txId, int froId) {
        return (NssGpsSyncRefGetAttrRsp) send(new FroReqU32U32(645636, txId, froId), NssGpsSyncRefGetAttrRsp.class);
    }

    public NssGpsSyncRefSetAdmStateRsp sendSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (NssGpsSyncRefSetAdmStateRsp) send(new FroReqU32U32U32(645638, txId, froId, administrativeState), NssGpsSyncRefSetAdmStateRsp.class);
    }

    public NssGpsSyncRefSetCompDelayRsp sendSetCompDelayReq(int txId, int froId, int gpsCompensationDelay) {
        return (NssGpsSyncRefSetCompDelayRsp) send(new FroReqU32U32U32(645640, txId, froId, gpsCompensationDelay), NssGpsSyncRefSetCompDelayRsp.class);
    }
}
