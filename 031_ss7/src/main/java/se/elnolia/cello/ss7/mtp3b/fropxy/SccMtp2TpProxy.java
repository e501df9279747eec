/*
 * Client-side proxy that turns MTP2 management operations into request signals, sends each one to
 * the FRO process of a shared PV session and waits for the typed reply. One lazily created
 * singleton holds that session, and subscribeService must run before any send method, because each
 * send calls obtainSession on the session field and a null field raises NullPointerException. The
 * send methods share one pattern: build the request, call SignalHelper.sendAndReceiveAttachedClean
 * with the shared timeout, then treat an AttachSignal as the receiving process having terminated.
 * getResultMsg turns the numeric result codes defined at the top into their names for logging.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * MTP2 Mo operations
 */
public class SccMtp2TpProxy extends FroProxy implements SccMgmtDefinitions, ServiceSubscriber {
    /* MTP2 SCC MGMT return codes */
    public static final int SCC_MTP2_MGMT_OK = 0;
    public static final int SCC_MTP2_MGMT_NOT_OK = 1;
    public static final int SCC_MTP2_MGMT_TRANI_REGISTRATION_ERROR = 2;
    public static final int SCC_MTP2_MGMT_NO_FREE_FRO = 3;
    public static final int SCC_MTP2_MGMT_FRO_NOT_FOUND = 4;
    public static final int SCC_MTP2_MGMT_OUT_OF_MEMORY = 5;
    public static final int SCC_MTP2_MGMT_RO_NOT_OK = 6;
    /**
     * Value 100 stands apart from the contiguous management codes 0 to 6; getResultMsg names each
     * of these eight values and reports any other value as unknown.
     */
    public static final int SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE = 100;

    /**
     * Used as the service name for the name-server wrapper and for the PV session, and passed on
     * in serviceRemoved.
     */
    private static final String SCC_MTP2_MGMT_FRO_FACTORY2_CLASS_NAME = "SccMtp2Mgmt_FroFactory2";
    private static final String CLASS_NAME = "SccMtp2TpProxy";
    /**
     * Frame type handed to every PVSession that subscribeService creates.
     */
    private static final int FROTYPE = 0x801;

    /**
     * Singleton slot, filled only by instance() while it holds the class lock.
     */
    private static SccMtp2TpProxy instance = null;

    private static final String PROTOCOL_VERSION_CPP6_R1A = "R1A";

    /**
     * instance() passes this value in all three wanted protocol version positions, so the session
     * is asked for the same version in each.
     */
    private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CPP6_R1A;

    /**
     * Null until subscribeService runs; every send method dereferences it, so a send before
     * subscription fails with NullPointerException.
     */
    private PVSession session = null;
    private NameServerWrapper nameServerWrapper = null;
    private String serviceName;
    private String pvFirstWanted;
    private String pvSecondWanted;
    private String pvThirdWanted;
    private String moType;

    public SccMtp2Mgmt_CreateFroRsp sendCreateFroReq(int /* INT32 */requestId,
        int transactionId, int /* INT32 */sId, int /* INT32 */fullLoadBuffTimer, int /* INT32 */fullLoadBuffSize, int /* INT32 */ehcrPeriod, int /* INT32 */ehcrSuerm,
        int /* INT32 */eimrPeriod, int /* INT32 */eimrSuerm, int /* INT32 */ihcrPeriod, int /* INT32 */ihcrSuerm, int /* INT32 */suermActive,
        int /* INT32 */coverageTime, int /* INT32 */suermThres, int /* INT32 */suermPeriod, int /* INT32 */iuermPeriod, int /* INT32 */iuermSuerm,
        int /* INT32 */autolinkEnable, int /* INT32 */overloadStrategy, int /* INT32 */alignmentError, int /* INT32 */t1, int /* INT32 */t3,
        int /* INT32 */t2, int /* INT32 */t4n, int /* INT32 */t4e, int /* INT32 */t5, int /* INT32 */t6,
        int /* INT32 */t7, int limBasicHc, int limBasicSuperhc, int limPcr, int limPuerm, int limSuerm, int limRouf,
        int extraAttr1, int extraAttr2, int extraAttr3, int extraAttr4, int extraAttr5, int extraAttr6) throws FroNotAccessibleException
    {
        // Arguments are passed positionally in the declared order, including t1, t3, t2, so the
        // request constructor must keep the same order for each value to reach its intended field.
        SccMtp2Mgmt_CreateFroReq sccMtp2Mgmt_CreateFroReq = new SccMtp2Mgmt_CreateFroReq(requestId, transactionId,
            sId, fullLoadBuffTimer, fullLoadBuffSize, ehcrPeriod, ehcrSuerm, eimrPeriod, eimrSuerm, ihcrPeriod,
            ihcrSuerm, suermActive, coverageTime, suermThres, suermPeriod, iuermPeriod, iuermSuerm, autolinkEnable,
            overloadStrategy, alignmentError, t1, t3, t2, t4n, t4e, t5, t6, t7, limBasicHc, limBasicSuperhc, limPcr,
            limPuerm, limSuerm, limRouf, extraAttr1, extraAttr2, extraAttr3, extraAttr4, extraAttr5, extraAttr6);
        // Blocks for the typed response, using the shared timeout from SignalHelper.getTimeOut();
        // an AttachSignal comes back in its place if the FRO process goes away.
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(),
            sccMtp2Mgmt_CreateFroReq, SccMtp2Mgmt_CreateFroRsp.class, SignalHelper.getTimeOut());

        // An AttachSignal in place of the reply means the receiving process terminated; a null
        // result is not checked here and comes back as null through the cast.
        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendCreateFroReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp2Mgmt_CreateFroRsp)signal;
        }
    }

    public SccMtp2Mgmt_DeleteFroRsp sendDeleteFroReq(int /* INT32 */requestId, int transactionId) throws FroNotAccessibleException
    {

        // Delete carries only the request and transaction ids, so the generic two-word
        // FroReqU32U32 is used; only the leading constant and the expected response class differ
        // from sendGetFroAttrReq.
        FroReqU32U32 froReqU32U32 = new FroReqU32U32(528898, requestId, transactionId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(),
            froReqU32U32, SccMtp2Mgmt_DeleteFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendDeleteFroReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp2Mgmt_DeleteFroRsp)signal;
        }
    }

    public SccMtp2Mgmt_GetFroAttrRsp sendGetFroAttrReq(int /* INT32 */requestId, int transactionId) throws FroNotAccessibleException
    {
        FroReqU32U32 froReqU32U32 = new FroReqU32U32(528900, requestId, transactionId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(),
            froReqU32U32, SccMtp2Mgmt_GetFroAttrRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendGetFroAttrReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp2Mgmt_GetFroAttrRsp)signal;
        }
    }

    public SccMtp2Mgmt_GetPmCountersFroRsp sendGetPmCountersFroReq(int /* INT32 */requestId) throws FroNotAccessibleException
    {
        // The PM counter request carries only the request id, hence the one-word FroReqU32.
        FroReqU32 froReqU32 = new FroReqU32(528902, requestId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(),
            froReqU32, SccMtp2Mgmt_GetPmCountersFroRsp.class, SignalHelper.getTimeOut());

        // Unlike the other send methods, a terminated receiver or a null reply is reported by
        // returning null rather than throwing, so callers must check the result for null.
        if (signal != null && !(signal instanceof AttachSignal)) {
            return (SccMtp2Mgmt_GetPmCountersFroRsp)signal;
        }
        
        return null;
    }

    public SccMtp2Mgmt_SetFroRsp sendSetFroReq(int /* INT32 */requestId, int transactionId, int /* INT32 */ehcrPeriod,
        int /* INT32 */ehcrSuerm, int /* INT32 */eimrPeriod, int /* INT32 */eimrSuerm, int /* INT32 */ihcrPeriod, int /* INT32 */ihcrSuerm,
        int /* INT32 */suermActive, int /* INT32 */coverageTime, int /* INT32 */suermThres, int /* INT32 */suermPeriod, int /* INT32 */iuermPeriod,
        int /* INT32 */iuermSuerm, int /* INT32 */overloadStrategy, int /* INT32 */alignmentError, int /* INT32 */t1, int /* INT32 */t3, int /* INT32 */t2,
        int /* INT32 */t4n, int /* INT32 */t4e, int /* INT32 */t5, int /* INT32 */t6, int /* INT32 */t7, int limBasicHc, int limBasicSuperhc, int limPcr,
        int limPuerm, int limSuerm, int limRouf, int extraAttr1, int extraAttr2, int extraAttr3, int extraAttr4,
        int extraAttr5, int extraAttr6, int extraAttr7)
        throws FroNotAccessibleException
    {
        // Same positional contract as create, without sId, the buffer fields and autolinkEnable,
        // and with a seventh extra attribute.
        SccMtp2Mgmt_SetFroReq sccMtp2Mgmt_SetFroReq = new SccMtp2Mgmt_SetFroReq(requestId, transactionId, ehcrPeriod,
            ehcrSuerm, eimrPeriod, eimrSuerm, ihcrPeriod, ihcrSuerm, suermActive, coverageTime, suermThres,
            suermPeriod, iuermPeriod, iuermSuerm, overloadStrategy, alignmentError, t1, t3, t2, t4n, t4e, t5, t6, t7,
            limBasicHc, limBasicSuperhc, limPcr, limPuerm, limSuerm, limRouf, extraAttr1, extraAttr2, extraAttr3,
            extraAttr4, extraAttr5, extraAttr6, extraAttr7);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(),
            sccMtp2Mgmt_SetFroReq, SccMtp2Mgmt_SetFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSetFroAttrReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp2Mgmt_SetFroRsp)signal;
        }
    }

    /**
     * Synchronized so that racing first calls still create only one proxy; the constructor
     * arguments fix the service name, all three protocol versions and the MO type.
     */
    public static synchronized SccMtp2TpProxy instance()
    {
        if (instance == null) {
            instance = new SccMtp2TpProxy(SCC_MTP2_MGMT_FRO_FACTORY2_CLASS_NAME, PROTOCOL_VERSION_LATEST,
                PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST, "SccMtp2Tp");
        }
        return instance;
    }

    private SccMtp2TpProxy(String serviceName, String pvFirstWanted, String pvSecondWanted, String pvThirdWanted, String moType)
    {
        super();
        this.serviceName = serviceName;
        this.pvFirstWanted = pvFirstWanted;
        this.pvSecondWanted = pvSecondWanted;
        this.pvThirdWanted = pvThirdWanted;
        this.moType = moType;
        // Registers this proxy with the name-server wrapper as the subscriber for serviceName.
        this.nameServerWrapper = new NameServerWrapper(serviceName, this);
    }

    public void subscribeService()
    {
        // Replaces any previous session each time it is called, built from the constructor's
        // fields and FROTYPE.
        session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted, pvThirdWanted, moType, FROTYPE);
    }

    public void signalReceived(InSignal signal)
    {
    }

    public void serviceAdded(String pathId)
    {
    }

    public void serviceRemoved(String pathId)
    {
    }

    public void serviceAdded()
    {
    }

    /**
     * Only the no-argument removal notice is forwarded, to FroProxy with this proxy's service
     * name; the path-specific notices and incoming signals are ignored.
     */
    public void serviceRemoved()
    {
        super.serviceRemoved(serviceName);
    }

    public String getResultMsg(int resultCode)
    {
        String resultMsg;
        switch (resultCode) {
            case SCC_MTP2_MGMT_OK:
                resultMsg = "SCC_MTP2_MGMT_OK";
                break;
            case SCC_MTP2_MGMT_NOT_OK:
                resultMsg = "SCC_MTP2_MGMT_NOT_OK";
                break;
            case SCC_MTP2_MGMT_TRANI_REGISTRATION_ERROR:
                resultMsg = "SCC_MTP2_MGMT_TRANI_REGISTRATION_ERROR";
                break;
            case SCC_MTP2_MGMT_NO_FREE_FRO:
                resultMsg = "SCC_MTP2_MGMT_NO_FREE_FRO";
                break;
            case SCC_MTP2_MGMT_FRO_NOT_FOUND:
                resultMsg = "SCC_MTP2_MGMT_FRO_NOT_FOUND";
                break;
            case SCC_MTP2_MGMT_OUT_OF_MEMORY:
                resultMsg = "SCC_MTP2_MGMT_OUT_OF_MEMORY";
                break;
            case SCC_MTP2_MGMT_RO_NOT_OK:
                resultMsg = "SCC_MTP2_MGMT_RO_NOT_OK";
                break;
            case SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE:
                resultMsg = "SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE";
                break;
            default:
                // A code without a constant, such as 42, produces "UNKNOWN RESULT CODE: 42".
                resultMsg = new StringBuffer().append("UNKNOWN RESULT CODE: ").append(resultCode).toString();
        }
        return resultMsg;
    }

}
