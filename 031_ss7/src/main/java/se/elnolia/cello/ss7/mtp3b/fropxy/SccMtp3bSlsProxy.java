/*
 * Sends signalling-link management requests (create, delete, set, get, normal or emergency
 * activate, deactivate) to a Fro process and returns the typed response for each. Each send method
 * builds a request signal from its arguments and finds the receiving Fro process through the
 * static session obtained for the given process name. It then blocks in
 * SignalHelper.sendAndReceiveAttachedClean until a signal comes back. An AttachSignal means the
 * receiving process terminated and becomes FroNotAccessibleException; any other signal is cast to
 * the expected response class. The static session is only set by subscribeService, so that call
 * must come before any send method; instance() is the only way to get the single proxy.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U8;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * The single proxy for link requests. The methods themselves keep no per-call state, so one object
 * serves all callers.
 */
public class SccMtp3bSlsProxy extends SccProxy implements SccMgmtDefinitions,
                                                          ServiceSubscriber {
    /**
     * Lazily created by instance(); stays null until the first call.
     */
    private static SccMtp3bSlsProxy instance = null;

    /**
     * Holds the wrapper created in the constructor, which registers this object under the
     * management service name.
     */
    private NameServerWrapper nameServerWrapper = null;

    /**
     * Static and shared by every send method; null until subscribeService runs, so a send made
     * before that dereferences null and throws NullPointerException.
     */
    private static SccMtp3bSession mtp3bSession = null;

    /**
     * Passed as the first argument of every FroNotAccessibleException thrown here, so the error
     * names this proxy.
     */
    private static final String CLASS_NAME = "SccMtp3bSlsProxy";

    /**
     * The only link request built with its own request class, because it carries four values,
     * adding the link set id and link id to the instance id and link code. The other requests
     * identify the link by instance id and link code alone.
     */
    public SccMtp3bMgmt_SLS_CreateFroRsp sendCreateFroReq(
                                                          int mtp3InstanceId,
                                                          int linkSetId,
                                                          int signalingLinkId,
                                                          int signalingLinkCode,
                                                          String processName) throws MoAccessException {

        SccMtp3bMgmt_SLS_CreateFroReq sigSccMtp3bMgmt_MTP_CreateFroReq = new SccMtp3bMgmt_SLS_CreateFroReq(
                                                                                                            mtp3InstanceId,
                                                                                                            linkSetId,
                                                                                                            signalingLinkId,
                                                                                                            signalingLinkCode);
        // obtainSession(processName) selects which session's Fro process receives the request. The
        // wait is bounded by SignalHelper.getTimeOut(), and the response class tells the helper
        // which reply to accept.
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_CreateFroReq,
                                                                 SccMtp3bMgmt_SLS_CreateFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        // An AttachSignal instead of the response is read as termination of the receiving Fro
        // process, and it is turned into the checked error the caller handles.
        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendCreateFroReq(): Receiver Fro process terminated");
        }

        // Any signal that is not an AttachSignal is cast directly, so a signal of another class
        // would raise ClassCastException here.
        return (SccMtp3bMgmt_SLS_CreateFroRsp) signal;
    }

    /**
     * Deletes the link identified by the instance id and link code; processName only picks the
     * session.
     */
    public SccMtp3bMgmt_SLS_DeleteFroRsp sendDeleteFroReq(
                                                          int mtp3InstanceId,
                                                          int signalingLinkCode,
                                                          String processName)
            throws MoAccessException {

        // The first constructor argument is the signal number sent, given here as a literal. It
        // pairs with SccMtp3bMgmt_SLS_DeleteFroRsp below, so changing one without the other breaks
        // the match.
        FroReqU32U32 sigSccMtp3bMgmt_MTP_DeleteFroReq = new FroReqU32U32(
                                                                          525893,
                                                                          mtp3InstanceId,
                                                                          signalingLinkCode);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_DeleteFroReq,
                                                                 SccMtp3bMgmt_SLS_DeleteFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendDeleteFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SLS_DeleteFroRsp) signal;
    }

    /**
     * Adds signalingLinkState as a third value, which is why it uses FroReqU32U32U8 instead of
     * FroReqU32U32.
     */
    public SccMtp3bMgmt_SLS_SetFroRsp sendSetFroReq(
                                                    int mtp3InstanceId,
                                                    int signalingLinkCode,
                                                    int signalingLinkState,
                                                    String processName)
            throws MoAccessException {

        // Unlike the other link requests, the signal number comes from the
        // SccMtp3bMgmt_SLS_SetFroReq.SIGNO constant instead of a literal.
        FroReqU32U32U8 sigSccMtp3bMgmt_MTP_SetFroReq = new FroReqU32U32U8(
                                                                           SccMtp3bMgmt_SLS_SetFroReq.SIGNO,
                                                                           mtp3InstanceId,
                                                                           signalingLinkCode,
                                                                           signalingLinkState);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_SetFroReq,
                                                                 SccMtp3bMgmt_SLS_SetFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendSetFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SLS_SetFroRsp) signal;
    }

    /**
     * Reads the link's data. It follows the same send, check and cast steps as delete and differs
     * only in the signal number and response class.
     */
    public SccMtp3bMgmt_SLS_GetFroRsp sendGetFroReq(
                                                    int mtp3InstanceId,
                                                    int signalingLinkCode,
                                                    String processName)
            throws MoAccessException {

        FroReqU32U32 sigSccMtp3bMgmt_MTP_GetFroReq = new FroReqU32U32(
                                                                       525861,
                                                                       mtp3InstanceId,
                                                                       signalingLinkCode);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_GetFroReq,
                                                                 SccMtp3bMgmt_SLS_GetFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendGetFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SLS_GetFroRsp) signal;
    }

    /**
     * Normal activation of the link identified by the instance id and link code.
     */
    public SccMtp3bMgmt_SLS_NormalActivateFroRsp sendNormalActivateFroReq(
                                                                          int mtp3InstanceId,
                                                                          int signalingLinkCode,
                                                                          String processName)
            throws MoAccessException {

        FroReqU32U32 sigSccMtp3bMgmt_MTP_NormalActivateFroReq = new FroReqU32U32(
                                                                                  525957,
                                                                                  mtp3InstanceId,
                                                                                  signalingLinkCode);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_NormalActivateFroReq,
                                                                 SccMtp3bMgmt_SLS_NormalActivateFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendNormalActivateFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SLS_NormalActivateFroRsp) signal;
    }

    /**
     * Emergency activation. It has the same shape as sendNormalActivateFroReq and differs only in
     * the signal number and response class.
     */
    public SccMtp3bMgmt_SLS_EmergencyActivateFroRsp sendEmergencyActivateFroReq(
                                                                                int mtp3InstanceId,
                                                                                int signalingLinkCode,
                                                                                String processName)
            throws MoAccessException {

        FroReqU32U32 sigSccMtp3bMgmt_MTP_EmergencyActivateFroReq = new FroReqU32U32(
                                                                                     525959,
                                                                                     mtp3InstanceId,
                                                                                     signalingLinkCode);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_EmergencyActivateFroReq,
                                                                 SccMtp3bMgmt_SLS_EmergencyActivateFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendEmergencyActivateFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SLS_EmergencyActivateFroRsp) signal;
    }

    /**
     * Deactivation. A terminated receiver raises FroNotAccessibleException, as in the other link
     * requests.
     */
    public SccMtp3bMgmt_SLS_DeactivateFroRsp sendDeactivateFroReq(
                                                                  int mtp3InstanceId,
                                                                  int signalingLinkCode,
                                                                  String processName)
            throws MoAccessException {

        FroReqU32U32 sigSccMtp3bMgmt_MTP_DeactivateFroReq = new FroReqU32U32(
                                                                              525961,
                                                                              mtp3InstanceId,
                                                                              signalingLinkCode);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(
                                                                 mtp3bSession.obtainSession(processName).getFroProcess(),
                                                                 sigSccMtp3bMgmt_MTP_DeactivateFroReq,
                                                                 SccMtp3bMgmt_SLS_DeactivateFroRsp.class,
                                                                 SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(
                                                CLASS_NAME,
                                                "sendDeactivateFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SLS_DeactivateFroRsp) signal;
    }

    /**
     * Synchronized on the class, so two threads making the first call at the same time still
     * create only one proxy. The private constructor leaves this method as the only way to get the
     * proxy.
     */
    public static synchronized SccMtp3bSlsProxy instance() {
        if (instance == null) {
            instance = new SccMtp3bSlsProxy();
        }

        return instance;
    }

    /**
     * Registers this proxy as a subscriber of the MTP3B management service.
     */
    private SccMtp3bSlsProxy() {
        // Registers under "SCC_MTP3B_MGMT_SERVICE" and passes this object as the ServiceSubscriber
        // callback. The same name is given to SccProxy in serviceRemoved.
        nameServerWrapper = new NameServerWrapper("SCC_MTP3B_MGMT_SERVICE",
                                                  this);
    }

    /**
     * Fetches the SccMtp3bSession singleton into the static field that every send method
     * dereferences.
     */
    public void subscribeService() {
        mtp3bSession = SccMtp3bSession.getInstance();
    }

    /**
     * Incoming signals are ignored; responses are taken synchronously inside
     * sendAndReceiveAttachedClean instead.
     */
    public void signalReceived(InSignal inSignal) {
    }

    /**
     * No action when the service is added for a session id.
     */
    public void serviceAdded(String sessionId) {
    }

    /**
     * No action when the service is added.
     */
    public void serviceAdded() {
    }

    /**
     * Delegates to SccProxy with the same service name as the constructor. It does not reset
     * mtp3bSession, so the field keeps its last value.
     */
    public void serviceRemoved() {
        super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
    }

}
