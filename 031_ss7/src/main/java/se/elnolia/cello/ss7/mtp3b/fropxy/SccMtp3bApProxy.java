/*
 * Proxy for MTP3B AP management operations that sends request signals to the FRO process of a
 * per-node session and returns the typed reply. A lazily created singleton registers with the name
 * server under SCC_MTP3B_MGMT_SERVICE, and subscribeService then fetches the shared
 * SccMtp3bSession, which each send method needs before it can run. Each send picks the session for
 * the given nodeName and waits with the shared timeout. Each send except the PM counter request
 * turns an AttachSignal into FroNotAccessibleException; the PM counter request returns null
 * instead.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * MTP3B AP Mo operations
 */

public class SccMtp3bApProxy extends SccProxy implements SccMgmtDefinitions, ServiceSubscriber {

    private static SccMtp3bApProxy instance = null;
    private NameServerWrapper nameServerWrapper = null;
    /**
     * Static and null until subscribeService runs; a send before that fails with
     * NullPointerException when obtainSession is called on it.
     */
    private static SccMtp3bSession mtp3bSession = null;
    private static final String CLASS_NAME = "SccMtp3bApProxy";

    public SccMtp3bMgmt_AP_CreateFroRsp sendCreateFroReq(int /* UINT32 */transactionId,
        int /* UINT32 */mtp3bSpFroId, int /* UINT32 */mtp3bSrsFroId, int /* UINT32 */m3uaLocalAsFroId, int /* UINT32 */serviceInd, String nodeName) throws MoAccessException
    {
        // Arguments are reordered from the parameter list into the constructor's order, with
        // serviceInd third, which is also the order initSend writes them to the stream.
        SccMtp3bMgmt_AP_CreateFroReq sccMtp3bMgmt_AP_CreateFroReq = new SccMtp3bMgmt_AP_CreateFroReq(transactionId,
            mtp3bSpFroId, serviceInd, mtp3bSrsFroId, m3uaLocalAsFroId);
        // nodeName chooses which node's session, and so which FRO process, receives the request.
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(nodeName).getFroProcess(),
            sccMtp3bMgmt_AP_CreateFroReq, SccMtp3bMgmt_AP_CreateFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendCreateFroReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp3bMgmt_AP_CreateFroRsp)signal;
        }
    }

    public SccMtp3bMgmt_AP_DeleteFroRsp sendDeleteFroReq(int /* UINT32 */requestId,
        int /* UINT32 */transactionId, String nodeName) throws MoAccessException
    {
        // Delete and get both use FroReqU32U32 and differ only in the leading constant and the
        // expected response class.
        FroReqU32U32 froReqU32U32 = new FroReqU32U32(525899, requestId, transactionId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(nodeName).getFroProcess(),
            froReqU32U32, SccMtp3bMgmt_AP_DeleteFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendDeleteFroReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp3bMgmt_AP_DeleteFroRsp)signal;
        }
    }

    public SccMtp3bMgmt_AP_GetFroRsp sendGetAttrReq(int /* UINT32*/requestId,
        int/* UINT32*/transactionId, String nodeName) throws MoAccessException
    {
        FroReqU32U32 froReqU32U32 = new FroReqU32U32(525867, requestId, transactionId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(nodeName).getFroProcess(),
            froReqU32U32, SccMtp3bMgmt_AP_GetFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendGetAttrReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp3bMgmt_AP_GetFroRsp)signal;
        }
    }

    public SccMtp3bMgmt_AP_SetFroRsp sendSetFroReq(int /* UINT32 */ requestId,
        int /* UINT32 */ transactionId, int /* UINT32 */ vxlanId, String nodeName) throws MoAccessException
    {
        // vxlanId is the only attribute this set request carries besides the request and
        // transaction ids.
        SccMtp3bMgmt_AP_SetFroReq sccMtp3bMgmt_AP_SetFroReq = new SccMtp3bMgmt_AP_SetFroReq(requestId, transactionId,
            vxlanId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(nodeName).getFroProcess(),
            sccMtp3bMgmt_AP_SetFroReq, SccMtp3bMgmt_AP_SetFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSetFroReq(): Receiver Fro process terminated");
        }
        else {
            return (SccMtp3bMgmt_AP_SetFroRsp)signal;
        }
    }

    public SccMtp3bMgmt_AP_GetPmCountersFroRsp sendGetPmCountersReq(int /* UINT32*/requestId, String nodeName) throws MoAccessException
    {
        FroReqU32 froReqU32 = new FroReqU32(525883, requestId);

        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(nodeName).getFroProcess(),
            froReqU32, SccMtp3bMgmt_AP_GetPmCountersFroRsp.class, SignalHelper.getTimeOut());

        // A null reply or a terminated receiver yields null instead of an exception, so callers
        // must check the result.
        if (signal != null && !(signal instanceof AttachSignal)) {
            return (SccMtp3bMgmt_AP_GetPmCountersFroRsp)signal;
        }
        return null;
    }

    /**
     * Synchronized lazy creation keeps a single proxy even when the first calls race.
     */
    public static synchronized SccMtp3bApProxy instance()
    {
        if (instance == null) {
            instance = new SccMtp3bApProxy();
        }
        return instance;
    }

    private SccMtp3bApProxy()
    {
        super();
        this.nameServerWrapper = new NameServerWrapper("SCC_MTP3B_MGMT_SERVICE", this);
    }

    public void subscribeService()
    {
        mtp3bSession = SccMtp3bSession.getInstance();
    }

    public void serviceAdded(String pathId)
    {
    }

    public void signalReceived(InSignal signal)
    {
    }

    public void serviceAdded()
    {
    }

    /**
     * Forwards removal to SccProxy under the same service name used at registration; the added
     * notices and incoming signals are ignored.
     */
    public void serviceRemoved()
    {
        super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
    }

}
