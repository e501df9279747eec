/*
 * Sends the JVM reload request to the resource layer process found by name, caching that process
 * between calls. The cache is filled on the first request and cleared when the service is reported
 * removed, so the next request looks it up again; subscribeService asks for that removal report.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy of the JVM FRO of the resource layer (service "Osa_JvmFro_proc"), the process that runs
 * the node's Java machine: the reload request restarts it.
 */
public class OsaJvmMgmntProxy extends FroProxy {

    public static final int JVM_RSP_NOK = 0;
    public static final int JVM_RSP_OK = 1;

    private static final String CELLO_JVM_CLASS_NAME = "Osa_JvmFro_proc";

    private static OsaJvmMgmntProxy instance = null;

    private OseProcess op = null;

    public static synchronized OsaJvmMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaJvmMgmntProxy();
        }
        return instance;
    }

    private OsaJvmMgmntProxy() {
    }

    /**
     * @return the response, or null when the JVM FRO is not there
     */
    public OsaJvmReloadRsp sendOsaJvmReloadReq(int txId) {
        // The process is looked up only when none is cached; if the name is unknown, the request
        // returns null without sending anything.
        if (op == null) {
            op = OseNameServer.lookup(CELLO_JVM_CLASS_NAME);
            if (op == null) {
                return null;
            }
        }
        return (OsaJvmReloadRsp) SignalHelper.sendAndReceive(op, new FroReqU32(EquipmentSigNo.OSA_JVM_RELOAD_REQ,
                txId), OsaJvmReloadRsp.class);
    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(CELLO_JVM_CLASS_NAME, this);
    }

    public void serviceRemoved(String serviceTag) {
        // Dropping the cached process before the base handling keeps a stale process from being
        // used.
        op = null;
        super.serviceRemoved(serviceTag);
    }

    public String getResultMsg(int resultCode) {
        // Maps 1 to "JVM_RSP_OK", 0 to "JVM_RSP_NOK" and any other code, say 7, to "UNKNOWN RESULT
        // CODE: 7".
        return resultCode == JVM_RSP_OK ? "JVM_RSP_OK" : resultCode == JVM_RSP_NOK ? "JVM_RSP_NOK"
                : "UNKNOWN RESULT CODE: " + resultCode;
    }
}
