package se.elnolia.cello.sync.fropxy;

import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy of the TU sync reference FROs of the resource layer (service "NssTuSyncRefFro"): create on a timing unit's FRO, delete, attributes and administrative state. Its faults raise the alarms FroAlarmMappings maps on the MO registered for the FRO id.
 * Every request returns null when the service is not there.
 */
public class NssTuSyncRefProxy extends FroProxy {

    public static final String SERVICE_NAME = "NssTuSyncRefFro";

    public static final int RESULT_OK = 0;

    private static NssTuSyncRefProxy instance = null;

    private final CmaSignalPort cmaSignalPort = CmaPortManager.instance();

    private OseProcess op = null;

    public static synchronized NssTuSyncRefProxy instance() {
        if (instance == null) {
            instance = new NssTuSyncRefProxy();
        }
        return instance;
    }

    private NssTuSyncRefProxy() {
        cmaSignalPort.addSignalObserver(this, NssTuSyncRefFaultInd.class);
        cmaSignalPort.addSignalObserver(this, NssTuSyncRefFaultCeasedInd.class);
        cmaSignalPort.addSignalObserver(this, NssTuSyncRefFaultWithInfoInd.class);
    }

    public NssTuSyncRefCreateRsp sendCreateReq(int txId, int tuFroId, int administrativeState) {
        if (op == null && !init()) {
            return null;
        }
        return (NssTuSyncRefCreateRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32U32(643840, txId, tuFroId, administrativeState), NssTuSyncRefCreateRsp.class);
    }

    public NssTuSyncRefDeleteRsp sendDeleteReq(int txId, int froId) {
        if (op == null && !init()) {
            return null;
        }
        return (NssTuSyncRefDeleteRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32(643842, txId, froId), NssTuSyncRefDeleteRsp.class);
    }

    public NssTuSyncRefGetAttrRsp sendGetAttrReq(int txId, int froId) {
        if (op == null && !init()) {
            return null;
        }
        return (NssTuSyncRefGetAttrRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32(643844, txId, froId), NssTuSyncRefGetAttrRsp.class);
    }

    public NssTuSyncRefSetAdmStateRsp sendSetAdmStateReq(int txId, int froId, int administrativeState) {
        if (op == null && !init()) {
            return null;
        }
        return (NssTuSyncRefSetAdmStateRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32U32(643846, txId, froId, administrativeState), NssTuSyncRefSetAdmStateRsp.class);
    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(SERVICE_NAME, this);
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        if (init()) {
            SignalHelper.sendWithSender(op, cmaSignalPort.getOseProcess(), new FroEmptySignal(643848));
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
