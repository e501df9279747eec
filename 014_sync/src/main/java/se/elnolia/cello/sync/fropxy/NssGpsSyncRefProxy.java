package se.elnolia.cello.sync.fropxy;

import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy of the GPS sync reference FROs of the resource layer (service "NssGpsSyncRefFro"): create on a timing unit's FRO, delete, attributes, administrative state and compensation delay. Its faults raise the alarms FroAlarmMappings maps on the MO registered for the FRO id.
 * Every request returns null when the service is not there.
 */
public class NssGpsSyncRefProxy extends FroProxy {

    public static final String SERVICE_NAME = "NssGpsSyncRefFro";

    public static final int RESULT_OK = 0;

    private static NssGpsSyncRefProxy instance = null;

    private final CmaSignalPort cmaSignalPort = CmaPortManager.instance();

    private OseProcess op = null;

    public static synchronized NssGpsSyncRefProxy instance() {
        if (instance == null) {
            instance = new NssGpsSyncRefProxy();
        }
        return instance;
    }

    private NssGpsSyncRefProxy() {
        cmaSignalPort.addSignalObserver(this, NssGpsSyncRefFaultInd.class);
        cmaSignalPort.addSignalObserver(this, NssGpsSyncRefFaultCeasedInd.class);
    }

    public NssGpsSyncRefCreateRsp sendCreateReq(int txId, int tuFroId, int administrativeState, int gpsCompensationDelay) {
        if (op == null && !init()) {
            return null;
        }
        return (NssGpsSyncRefCreateRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32U32U32(645632, txId, tuFroId, administrativeState, gpsCompensationDelay), NssGpsSyncRefCreateRsp.class);
    }

    public NssGpsSyncRefDeleteRsp sendDeleteReq(int txId, int froId) {
        if (op == null && !init()) {
            return null;
        }
        return (NssGpsSyncRefDeleteRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32(645634, txId, froId), NssGpsSyncRefDeleteRsp.class);
    }

    public NssGpsSyncRefGetAttrRsp sendGetAttrReq(int txId, int froId) {
        if (op == null && !init()) {
            return null;
        }
        return (NssGpsSyncRefGetAttrRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32(645636, txId, froId), NssGpsSyncRefGetAttrRsp.class);
    }

    public NssGpsSyncRefSetAdmStateRsp sendSetAdmStateReq(int txId, int froId, int administrativeState) {
        if (op == null && !init()) {
            return null;
        }
        return (NssGpsSyncRefSetAdmStateRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32U32(645638, txId, froId, administrativeState), NssGpsSyncRefSetAdmStateRsp.class);
    }

    public NssGpsSyncRefSetCompDelayRsp sendSetCompDelayReq(int txId, int froId, int gpsCompensationDelay) {
        if (op == null && !init()) {
            return null;
        }
        return (NssGpsSyncRefSetCompDelayRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32U32(645640, txId, froId, gpsCompensationDelay), NssGpsSyncRefSetCompDelayRsp.class);
    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(SERVICE_NAME, this);
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        if (init()) {
            SignalHelper.sendWithSender(op, cmaSignalPort.getOseProcess(), new FroEmptySignal(645642));
        }
    }

    public void serviceRemoved(String serviceTag) {
        op = null;
        super.serviceRemoved(serviceTag);
    }

    public String getResultMsg(int resultCode) {
        return resultCode == RESULT_OK ? "RESULT_OK" : "UNKNOWN RESULT CODE: " + resultCode;
    }

    private boolean init() {
        op = OseNameServer.lookup(SERVICE_NAME);
        return op != null;
    }
}
