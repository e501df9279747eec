/*
 * Sends management requests for MTP3b signalling links to a remote process and hands back its
 * typed replies, blocking until a reply, a termination notice or the helper's timeout. One lazily
 * created singleton serves all callers. Its constructor listens for two fault indication signals
 * on the shared CMA port, and incoming signals are dispatched through FroSignalHandling to the
 * subscriptions held by the parent class. The session holder is a static field set only by
 * subscribeService, so that call must come before any send method. Each send method resolves the
 * target process from a session name on every call.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class SccMtp3bSlProxy extends SccProxy implements SccMgmtDefinitions,
        ServiceSubscriber {
    /**
     * Lazily created by instance(), which is synchronized so that concurrent first calls build
     * only one object.
     */
    private static SccMtp3bSlProxy instance = null;
    private CmaSignalPort cmaSignalPort;
    private NameServerWrapper nameServerWrapper = null;
    /**
     * Stays null until subscribeService runs, and every send method dereferences it, so sending
     * earlier throws NullPointerException.
     */
    private static SccMtp3bSession mtp3bSession = null;
    private static final String CLASS_NAME = "SccMtp3bSlProxy";

    public SccMtp3bMgmt_SL_CreateFroRsp sendCreateFroReq(int value1, int value2,
            int value3, int value4, int value5, int value6,
            int value7, String sessionName) throws MoAccessException {
        // Builds the create request from the seven values in order, then sends it to the process
        // of the named session and waits for a SccMtp3bMgmt_SL_CreateFroRsp.
        SccMtp3bMgmt_SL_CreateFroReq request = new SccMtp3bMgmt_SL_CreateFroReq(
                value1, value2, value3, value4, value5, value6,
                value7);
        // The attached send watches the receiver, so if that process ends while we wait, the
        // helper returns an AttachSignal in place of the reply.
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_CreateFroRsp.class, SignalHelper
                        .getTimeOut());

        // Without this check the cast below would fail with ClassCastException on an AttachSignal;
        // instead the caller gets a FroNotAccessibleException naming the method.
        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendCreateFroReq(): Receiver Fro process terminated");
        }

        // A null from the helper passes through this cast unchanged, so the caller then receives
        // null rather than an exception.
        return (SccMtp3bMgmt_SL_CreateFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_DeleteFroRsp sendDeleteFroReq(int value1, int value2,
            String sessionName) throws MoAccessException {

        // Uses the generic two-value request whose first constructor argument is a fixed constant
        // for this operation; the reply class given below decides which signal is awaited.
        FroReqU32U32 request = new FroReqU32U32(
                525895, value1, value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_DeleteFroRsp.class, SignalHelper
                        .getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendDeleteFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SL_DeleteFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_GetFroRsp sendGetAttrReq(int value1, int value2,
            String sessionName) throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(
                525863, value1, value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_GetFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendGetAttrReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SL_GetFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_GetPmCountersFroRsp sendGetPmCountersReq(
            int value1, String sessionName) throws MoAccessException {
        // Only one value is needed here, so the single-value request type carries it after its
        // fixed constant.
        FroReqU32 request = new FroReqU32(
                525879, value1);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_GetPmCountersFroRsp.class, SignalHelper
                        .getTimeOut());

        // Unlike the other send methods, both a missing reply and a terminated receiver give null
        // here instead of an exception, so callers must check for null.
        if (signal == null || signal instanceof AttachSignal) {
            return null; /* No response or remote process terminated. */
        }
        return (SccMtp3bMgmt_SL_GetPmCountersFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_SetFroRsp sendSetFroReq(int value1, int value2,
            int value3, String sessionName) throws MoAccessException {
        // Set has its own request class carrying three values, so no fixed constant is passed.
        SccMtp3bMgmt_SL_SetFroReq request = new SccMtp3bMgmt_SL_SetFroReq(
                value1, value2, value3);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_SetFroRsp.class, SignalHelper.getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendSetFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SL_SetFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_NormalActivateFroRsp sendNormalActivateFroReq(
            int value1, int value2, String sessionName)
            throws MoAccessException {
        // Normal activation, emergency activation, deactivation, local inhibit and uninhibit all
        // follow the delete pattern and differ only in the fixed constant and the expected reply
        // class.
        FroReqU32U32 request = new FroReqU32U32(
                525963, value1, value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_NormalActivateFroRsp.class, SignalHelper
                        .getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendNormalActivateFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SL_NormalActivateFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_EmergencyActivateFroRsp sendEmergencyActivateFroReq(
            int value1, int value2, String sessionName)
            throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(
                525965, value1,
                value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_EmergencyActivateFroRsp.class, SignalHelper
                        .getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendEmergencyActivateFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SL_EmergencyActivateFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_DeactivateFroRsp sendDeactivateFroReq(int value1,
            int value2, String sessionName) throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(
                525967, value1, value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_DeactivateFroRsp.class, SignalHelper
                        .getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendDeactivateFroReq(): Receiver Fro process terminated");
        }

        return (SccMtp3bMgmt_SL_DeactivateFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_LocalInhibitFroRsp sendLocalInhibitFroReq(int value1,
            int value2, String sessionName) throws MoAccessException {

        FroReqU32U32 request = new FroReqU32U32(
                525970, value1, value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_LocalInhibitFroRsp.class, SignalHelper
                        .getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendLocalInhibitFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SL_LocalInhibitFroRsp) signal;
    }

    public SccMtp3bMgmt_SL_LocalUninhibitFroRsp sendLocalUninhibitFroReq(
            int value1, int value2, String sessionName)
            throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(
                525972, value1, value2);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession
                .obtainSession(sessionName).getFroProcess(), request,
                SccMtp3bMgmt_SL_LocalUninhibitFroRsp.class, SignalHelper
                        .getTimeOut());

        if (signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendLocalUnnhibitFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SL_LocalUninhibitFroRsp) signal;
    }

    /**
     * Arrival of the service needs no action here.
     */
    public void serviceAdded(String serviceName) {
    }

    public void serviceRemoved(String serviceName) {
        // Removal handling is entirely the parent's.
        super.serviceRemoved(serviceName);
    }

    public void subscribeService() {
        // Fills the static session holder that the send methods rely on, before the subscription
        // starts delivering service events.
        mtp3bSession = SccMtp3bSession.getInstance();
        // Registers this object for events about the management service under the same name the
        // wrapper uses.
        OseNameServer.addSubscriptionObserver("SCC_MTP3B_MGMT_SERVICE", this);
    }

    public void signalReceived(InSignal signal) {
        // Hands each incoming signal, such as the fault indications registered in the constructor,
        // to the shared handler along with the inherited subscriptions and this class.
        FroSignalHandling.run(signal, subscriptions, getClass());
    }

    /**
     * Every caller shares this one object, so the observers registered in the constructor are set
     * up once.
     */
    public static synchronized SccMtp3bSlProxy instance() {
        if (instance == null)
            instance = new SccMtp3bSlProxy();
        return instance;
    }

    private SccMtp3bSlProxy() {
        // The port comes from the shared CMA manager, and registering for both fault and
        // fault-ceased indications here means signalReceived gets them from the moment the object
        // exists.
        cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this,
                SccMtp3bMgmt_SL_FroFaultInd.class);
        cmaSignalPort.addSignalObserver(this,
                SccMtp3bMgmt_SL_FroFaultCeasedInd.class);
        // The wrapper is given this object as its subscriber, so its events arrive through the
        // no-argument serviceAdded and serviceRemoved below.
        nameServerWrapper = new NameServerWrapper("SCC_MTP3B_MGMT_SERVICE",
                this);
    }

	/**
	 * As with the named variant, arrival of the service needs no action.
	 */
	public void serviceAdded() {
	}

	/**
	 * Supplies the fixed service name so the parent handles removal exactly as for the named
	 * variant.
	 */
	public void serviceRemoved() {
		super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
	}
}
