/*
 * Gives callers one proxy per program-management service and turns each operation into a signal
 * sent to that service. getSpuProxy and getSpmProxy each build a proxy once, cache it in a shared
 * table and register it with the name server as a subscription observer. Each send method builds a
 * request and looks the service process up by name at call time. It then either sends the request
 * and waits for a typed reply, or sends it without waiting. When the service is not published,
 * request-reply methods return null and send-only methods return -1; only the create request first
 * waits for publication.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.util.Hashtable;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U16;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaSppPgmMgmntProxy extends FroProxy {

    /**
     * Service name for the SPU program resource, used both as the cache key in proxies and as the
     * name looked up in the name server.
     */
    public static final String CELLO_SPU_PGM_CLASS_NAME = "SppSpuPgmResource";
    public static final String CELLO_SPM_CLASS_NAME = "SppPgmResource";

    /**
     * Service name this proxy subscribes to and looks up on every send; the private constructor
     * sets it once to one of the two constants above.
     */
    private String className;
    /**
     * Shared cache of proxies keyed by service name; the synchronized static factories are its
     * only writers here, so it holds at most two entries.
     */
    private static Hashtable proxies = new Hashtable();

    // -------------------
    // Construction methods
    // -------------------
    public synchronized static OsaSppPgmMgmntProxy getSpuProxy() {
        UpgradeTrace.debug(
                OsaSppPgmMgmntProxy.class,
                70,
                "getSpuProxy( )");

        // Creates the SPU proxy lazily: the first call builds it, caches it and subscribes it, and
        // later calls return the cached instance. Because the check and the put run under the
        // class lock, a second call never subscribes the same name again.
        OsaSppPgmMgmntProxy proxy = (OsaSppPgmMgmntProxy) proxies.get(CELLO_SPU_PGM_CLASS_NAME);
        if (proxy == null) {
            proxy = new OsaSppPgmMgmntProxy(CELLO_SPU_PGM_CLASS_NAME);
            proxies.put(CELLO_SPU_PGM_CLASS_NAME, proxy);
            proxy.subscribeService(CELLO_SPU_PGM_CLASS_NAME);
        }
        return proxy;
    }

    public synchronized static OsaSppPgmMgmntProxy getSpmProxy() {
        UpgradeTrace.debug(
                OsaSppPgmMgmntProxy.class,
                70,
                "getSpmProxy( )");
        // Same lazy single-instance pattern as getSpuProxy, keyed by the SPM service name so that
        // the two proxies stay separate.
        OsaSppPgmMgmntProxy proxy = (OsaSppPgmMgmntProxy) proxies.get(CELLO_SPM_CLASS_NAME);
        if (proxy == null) {
            proxy = new OsaSppPgmMgmntProxy(CELLO_SPM_CLASS_NAME);
            proxies.put(CELLO_SPM_CLASS_NAME, proxy);
            proxy.subscribeService(CELLO_SPM_CLASS_NAME);
        }
        return proxy;
    }

    // -------------------
    // FRO interaction methods
    // -------------------

    public void subscribeService() {
        UpgradeTrace.debug(
                OsaSppPgmMgmntProxy.class,
                70,
                "subscribeService( )");
        // Registers this proxy again as an observer, using the service name it was built with.
        subscribeService(className);
    }

    public OsaSppPgmCreateCfm sendOsaSppPgmCreateReq(long clientRef, long txId, long piuInstanceId, long heapSize, long poolSize, int restartTimer,
            int restartCounterLimit, String productNumber, String productRevision, int loadClass, int loadModuleType, String loadPath) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmCreateReq(long clientRef, long txId, long piuInstanceId, long heapSize, long poolSize, int restartTimer, int restartCounterLimit, String productNumber, String productRevision, int loadClass, int loadModuleType, String loadPath)",
                "clientRef: " + clientRef +
                "\n\ttxId: " + txId +
                "\n\tpiuInstanceId: " + piuInstanceId +
                "\n\theapSize: " + heapSize +
                "\n\tpoolSize: " + poolSize +
                "\n\trestartTimer: " + restartTimer +
                "\n\trestartCounterLimit: " + restartCounterLimit +
                "\n\tproductNumber: " + productNumber +
                "\n\tproductRevision: " + productRevision +
                "\n\tloadClass: " + loadClass +
                "\n\tloadModuleType: " + loadModuleType +
                "\n\tloadPath: " + loadPath);
        // The request is built before the wait below, so waiting only delays the send and does not
        // change what is sent.
        OsaSppPgmCreateReq req = new OsaSppPgmCreateReq(clientRef,
                txId,
                piuInstanceId,
                heapSize,
                poolSize,
                restartTimer,
                restartCounterLimit,
                productNumber,
                productRevision,
                loadClass,
                loadModuleType,
                loadPath);
        // Wait for the service to be published, at most 10 times 10 seconds
        for (int i = 0; (getFroProcess() == null) && i < 10; i++) {
            // An interrupt ends the wait at once. The thread's interrupt flag is set again and
            // null is returned.
            try {
                UpgradeTrace.info(getClass(),
                        "sendOsaSppPgmCreateReq(long clientRef, long txId, long piuInstanceId, long heapSize, long poolSize, int restartTimer, int restartCounterLimit, String productNumber, String productRevision, int loadClass, int loadModuleType, String loadPath)",
                        className + " not published, waiting 10 Seconds in create op.");
                // Worked case: if the service is published 25 seconds in, the loop sleeps three
                // times (30 s) and exits at its next check. If the service never appears, ten
                // sleeps add up to 100 s before the null check below.
                Thread.sleep(10000);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        // Checked again after the loop because ten failed waits end the loop without a process; a
        // null result here means the create request was never sent.
        if (getFroProcess() == null) return null;

        // The process is looked up once more and passed with the request to
        // SignalHelper.sendAndReceive; the returned signal is cast to the create confirm type.
        return (OsaSppPgmCreateCfm) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmCreateCfm.class);
    }

    public OsaSppPgmGetAttributeRsp sendOsaSppPgmGetAttributeReq(long txId, long pgmInstanceId) {
        UpgradeTrace.debug(getClass(), 70, "sendOsaSppPgmGetAttributeReq(long txId, long pgmInstanceId)",
                "txId: " + txId +
                "\n\tpgmInstanceId: " + pgmInstanceId);
        // Uses the generic two-field FroReqU32U32 with signal number 66005. The (int) casts keep
        // only the low 32 bits, so a txId of 4294967297 (2^32 + 1) goes out as 1.
        FroReqU32U32 req = new FroReqU32U32(66005, (int) txId, (int) pgmInstanceId);
        // Unlike create, there is no wait here: if the service is not published at this moment,
        // the method returns null without sending.
        if (getFroProcess() == null) return null;
        return (OsaSppPgmGetAttributeRsp) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmGetAttributeRsp.class);
    }

    public OsaSppPgmDeleteCfm sendOsaSppPgmDeleteReq(long txId, long pgmInstanceId) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmDeleteReq(long txId, long pgmInstanceId)",
                "txId: " + txId +
                "\n\tpgmInstanceId: " + pgmInstanceId);
        // Same generic two-field layout as the get-attribute request; only the signal number,
        // 66056, differs.
        FroReqU32U32 req = new FroReqU32U32(66056, (int) txId, (int) pgmInstanceId);
        if (getFroProcess() == null) return null;
        return (OsaSppPgmDeleteCfm) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmDeleteCfm.class);
    }

    public OsaSppPgmSetHeapSizeCfm sendOsaSppPgmSetHeapSizeReq(long txId, long pgmInstanceId, int heapSize) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmSetHeapSizeReq(long txId, long pgmInstanceId, int heapSize)",
                "txId: " + txId +
                "\n\tpgmInstanceId: " + pgmInstanceId +
                "\n\theapSize: " + heapSize);
        // A dedicated signal class is used here; it keeps txId and pgmInstanceId as longs and
        // writes them as U32 fields itself.
        OsaSppPgmSetHeapSizeReq req = new OsaSppPgmSetHeapSizeReq(txId, pgmInstanceId, heapSize);
        if (getFroProcess() == null) return null;
        return (OsaSppPgmSetHeapSizeCfm) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmSetHeapSizeCfm.class);
    }

    public OsaSppPgmSetPoolSizeCfm sendOsaSppPgmSetPoolSizeReq(long txId, long pgmInstanceId, int poolSize) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmSetPoolSizeReq(long txId, long pgmInstanceId, int poolSize)",
                "txId: " + txId +
                "\n\tpgmInstanceId: " + pgmInstanceId +
                "\n\tpoolSize: " + poolSize);
        // Same shape as the heap-size request, with poolSize as the third U32 field.
        OsaSppPgmSetPoolSizeReq req = new OsaSppPgmSetPoolSizeReq(txId, pgmInstanceId, poolSize);
        if (getFroProcess() == null) return null;
        return (OsaSppPgmSetPoolSizeCfm) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmSetPoolSizeCfm.class);
    }

    public OsaSppPgmSetStartStateCfm sendOsaSppPgmSetStartStateReq(long txId, long pgmInstanceId,
            int startState) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmSetStartStateReq(long txId, long pgmInstanceId, int startState)",
                "txId: " + txId +
                "\n\tpgmInstanceId: " + pgmInstanceId +
                "\n\tstartState: " + startState);
        // startState is written as a 16-bit field by OsaSppPgmSetStartStateReq, and the reply is
        // read through the shared FroRsp type.
        OsaSppPgmSetStartStateReq req = new OsaSppPgmSetStartStateReq(txId, pgmInstanceId, startState);
        if (getFroProcess() == null) return null;
        return (OsaSppPgmSetStartStateCfm) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmSetStartStateCfm.class);
    }

    public int sendOsaSppPgmRestartReq(long pgmInstanceId) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmRestartReq(long pgmInstanceId)",
                "pgmInstanceId: " + pgmInstanceId);
        // The request is sent without waiting for a reply, so the return value only reports
        // whether a process was found: -1 if none was, 0 once the signal has been passed to
        // SignalHelper.send.
        FroReqU32 req = new FroReqU32(66553, (int) pgmInstanceId);
        if (getFroProcess() == null) return -1;
        SignalHelper.send(getFroProcess(), req);
        return 0;
    }

    public int sendOsaSppPgmStartImmediateReq(long pgmInstanceId) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmStartImmediateReq(long pgmInstanceId)",
                "pgmInstanceId: " + pgmInstanceId);
        // Same send-only pattern as the restart request, with signal number 66679; a return of 0
        // does not mean the program has started.
        FroReqU32 req = new FroReqU32(66679, (int) pgmInstanceId);
        if (getFroProcess() == null) return -1;
        SignalHelper.send(getFroProcess(), req);
        return 0;
    }

    public int sendOsaSppPgmStopImmediateReq(long pgmInstanceId) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmStopImmediateReq(long pgmInstanceId)",
                "pgmInstanceId: " + pgmInstanceId);
        // Same send-only pattern, with signal number 66680.
        FroReqU32 req = new FroReqU32(66680, (int) pgmInstanceId);
        if (getFroProcess() == null) return -1;
        SignalHelper.send(getFroProcess(), req);
        return 0;
    }

    public OsaSppPgmUpgradeRsp sendOsaSppPgmUpgradeReq(long oldPgmInstanceId, long newPgmInstanceId, int methode) {
        UpgradeTrace.debug(getClass(), 70,
                "sendOsaSppPgmUpgradeReq(long oldPgmInstanceId, long newPgmInstanceId, int methode)",
                "oldPgmInstanceId: " + oldPgmInstanceId + "\n\tnewPgmInstanceId: " + newPgmInstanceId + "\n\tmethode: " + methode);
        // Both instance ids are narrowed to int, and methode fills the 16-bit third field of
        // FroReqU32U32U16. Unlike restart, start and stop, this request waits for a typed upgrade
        // reply.
        FroReqU32U32U16 req = new FroReqU32U32U16(66898, (int) oldPgmInstanceId, (int) newPgmInstanceId, methode);
        if (getFroProcess() == null) return null;
        return (OsaSppPgmUpgradeRsp) SignalHelper.sendAndReceive(getFroProcess(),
                req,
                OsaSppPgmUpgradeRsp.class);
    }

    public static String getResultMsg(int code) {
        UpgradeTrace.debug(OsaSppPgmMgmntProxy.class,
                70,
                "getResultMsg(int code)",
                "code: " + code);
        String resultMsg;
        // Maps result codes 1 to 15 to their constant names for tracing; any other value, for
        // example 0 or 16, falls to default and yields 'UNKNOWN RESULT CODE 16'.
        switch (code) {
            case 1:
                resultMsg = "CELLO_PGM_OK";
                break;
            case 2:
                resultMsg = "CELLO_PGM_NO_MEMORY";
                break;
            case 3:
                resultMsg = "CELLO_PGM_DB_ERROR";
                break;
            case 4:
                resultMsg = "CELLO_PGM_ALREADY_EXISTS";
                break;
            case 5:
                resultMsg = "CELLO_PGM_DOES_NOT_EXIST";
                break;
            case 6:
                resultMsg = "CELLO_PGM_CREATE_NOT_ALLOWED";
                break;
            case 7:
                resultMsg = "CELLO_PGM_DELETE_NOT_ALLOWED";
                break;
            case 8:
                resultMsg = "CELLO_PGM_SET_NOT_ALLOWED";
                break;
            case 9:
                resultMsg = "CELLO_PGM_INVALID_ATTRIBUTE_ID";
                break;
            case 10:
                resultMsg = "CELLO_PGM_INVALID_PIU_ID";
                break;
            case 11:
                resultMsg = "CELLO_PGM_INVALID_ADM_STATE";
                break;
            case 12:
                resultMsg = "CELLO_PGM_INVALID_OPER_STATE";
                break;
            case 13:
                resultMsg = "CELLO_PGM_INVALID_LOAD_CLASS";
                break;
            case 14:
                resultMsg = "CELLO_PGM_GENERAL_ERROR";
                break;
            case 15:
                resultMsg = "CELLO_PGM_GET_NOT_ALLOWED";
                break;
            default:
                resultMsg = "UNKNOWN RESULT CODE " + code;
                break;
        }
        return resultMsg;
    }

    // -------------------
    // OSE SERVICE AVAILABILITY
    // -------------------

    public void signalReceived(InSignal sig) {
        // Only traces the incoming signal; no proxy state changes here.
        UpgradeTrace.debug(getClass(), 70,
                "signalReceived(enea.ose.system.InSignal sig)",
                "sig: " + sig);
    }

    public void serviceAdded(String serviceName) {
        // Only traces the notification; nothing is cached here, because getFroProcess looks the
        // service up on every call.
        UpgradeTrace.debug(getClass(), 70,
                "serviceAdded(String serviceName)",
                "serviceName: " + serviceName);
    }

    public void subscribeService(String serviceName) {
        UpgradeTrace.debug(getClass(), 70,
                "subscribeService(String serviceName)",
                "serviceName: " + serviceName);
        // Registers this proxy with OseNameServer so that it receives availability callbacks for
        // serviceName; the two factory methods call this once for each new proxy.
        OseNameServer.addSubscriptionObserver(serviceName, this);
    }

    // -------------------
    // Private methods
    // -------------------

    private OseProcess getFroProcess() {
        UpgradeTrace.debug(getClass(), 70, "getFroProcess( )");
        OseProcess retval = null;
        // Looks the process up on every call instead of keeping it, so a service published later
        // is found by the next send; callers treat a null lookup result as not published.
        if (className.equals(CELLO_SPU_PGM_CLASS_NAME) || className.equals(CELLO_SPM_CLASS_NAME)) {
            retval = OseNameServer.lookup(className);
        }
        else {
            // An unrecognised name is logged and yields null, which callers handle the same way as
            // an unpublished service.
            UpgradeTrace.error(getClass(), "getFroProcess( )", "Unknown classname: " + className);
        }

        return retval;
    }

    // -------------------
    // Construction methods
    // -------------------
    private OsaSppPgmMgmntProxy(String className) {
        UpgradeTrace.debug(getClass(), 70, "OsaSppPgmMgmntProxy(String className)",
                "className: " + className);
        // Private so that instances come only from the two factory methods, which keep one proxy
        // per service name.
        this.className = className;
    }

}
