/*
 * Singleton client proxy that turns each management call into one request signal. The signal goes
 * to the Fro process of the SCC_MTP3B_MGMT_SERVICE session, and the proxy waits up to
 * SignalHelper's timeout for the matching response class. On construction the proxy registers for
 * two fault signals on the shared CmaSignalPort and creates a NameServerWrapper for the service.
 * Incoming signals go through signalReceived to FroSignalHandling. subscribeService must run
 * before any send method, because obtainSession reads the static session it stores. A received
 * AttachSignal means the receiving process ended, and the proxy turns it into
 * FroNotAccessibleException.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SccMtp3bSaProxy.java
 */

public class SccMtp3bSaProxy extends SccProxy implements SccMgmtDefinitions, ServiceSubscriber {

    /**
     * Both are static, so one proxy and one session are shared by all callers; mtp3bSession stays
     * null until subscribeService runs.
     */
    private static SccMtp3bSaProxy instance = null;
    private static SccMtp3bSession mtp3bSession = null;

    private NameServerWrapper nameServerWrapper = null;
    private CmaSignalPort cmaSignalPort = CmaPortManager.instance();

    private static final String CLASS_NAME = "SccMtp3bSaProxy";

    public SccMtp3bMgmt_SA_CreateFroRsp sendSccMtp3bMgmt_SA_CreateFroReq(
            int value1,
            int value2,
            int value3,
            int value4,
            int value5,
            byte[] bytes1,
            byte[] bytes2,
            int value6,
            int value7,
            int value8,
            int value9,
            int value10,
            int value11,
            int value12
    ) throws MoAccessException {
        SccMtp3bMgmt_SA_CreateFroReq request = new SccMtp3bMgmt_SA_CreateFroReq(
                value1,
                value2,
                value3,
                value4,
                value5,
                bytes1,
                bytes2,
                value6,
                value7,
                value8,
                value9,
                value10,
                value11,
                value12
        );
        // If s is null, the instanceof test is false and the cast hands null back to the caller.
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request, SccMtp3bMgmt_SA_CreateFroRsp.class, SignalHelper.getTimeOut());
        if (s instanceof AttachSignal == true) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSccMtp3bMgmt_SA_CreateFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SA_CreateFroRsp)s;
    }

    public SccMtp3bMgmt_SA_DeleteFroRsp sendSccMtp3bMgmt_SA_DeleteFroReq(int value1, int value2) throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(0x8064D, value1, value2);
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request, SccMtp3bMgmt_SA_DeleteFroRsp.class, SignalHelper.getTimeOut());
        if (s instanceof AttachSignal == true) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSccMtp3bMgmt_SA_DeleteFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SA_DeleteFroRsp)s;
    }

    public SccMtp3bMgmt_SA_GetFroRsp sendSccMtp3bMgmt_SA_GetFroReq(int value1, int value2) throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(0x8062D, value1, value2);
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request, SccMtp3bMgmt_SA_GetFroRsp.class, SignalHelper.getTimeOut());
        if (s instanceof AttachSignal == true) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSccMtp3bMgmt_SA_GetFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SA_GetFroRsp)s;
    }

    /**
     * Unlike the other senders, this returns nothing. It throws on a null reply or an
     * AttachSignal. It also throws when the response result is non-zero, with getResultMsg text
     * and the code itself in the exception; for example, result 3 gives a
     * FroRequestFailedException carrying 3.
     */
    public void sendSccMtp3bMgmt_SA_SetFroReq(Coordinator coordinator, int value1, int value2) throws MoAccessException {
        // The coordinator's transaction id travels inside the request.
        SccMtp3bMgmt_SA_SetFroReq request = new SccMtp3bMgmt_SA_SetFroReq(coordinator.getTransactionID(), value1, value2);
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request, SccMtp3bMgmt_SA_SetFroRsp.class, SignalHelper.getTimeOut());
        if (s == null) {
            throw new FroNotAccessibleException("M3uAssociation", "setAttributesFromFroProxy");
        }
        if (s instanceof AttachSignal == true) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSccMtp3bMgmt_SA_SetFroReq(): Receiver Fro process terminated");
        }
        if (((SccMtp3bMgmt_SA_SetFroRsp)s).getResult() != 0) {
            throw new FroRequestFailedException("M3uAssociation", "M3uAssociation", "SetAttrReq: " + getResultMsg(((SccMtp3bMgmt_SA_SetFroRsp)s).getResult()), ((SccMtp3bMgmt_SA_SetFroRsp)s).getResult());
        }
    }

    /**
     * Does not throw for a missing or terminated reply: null and AttachSignal both yield null, so
     * callers must check the return value.
     */
    public SccMtp3bMgmt_SA_GetPmCountersFroRsp sendSccMtp3bMgmt_SA_GetPmCountersFroReq(int value) throws MoAccessException {
        FroReqU32 request = new FroReqU32(0x8063D, value);
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request, SccMtp3bMgmt_SA_GetPmCountersFroRsp.class, SignalHelper.getTimeOut());
        if (s != null) {
            if (s instanceof AttachSignal == false) {
                return (SccMtp3bMgmt_SA_GetPmCountersFroRsp)s;
            }
        }
        return null;
    }

    public SccMtp3bMgmt_SA_AutoActivateFroRsp sendSccMtp3bMgmt_SA_AutoActivateFroReq(int firstValue, int sencondValue) throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(0x80696, firstValue, sencondValue);
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request,
                SccMtp3bMgmt_SA_AutoActivateFroRsp.class, SignalHelper.getTimeOut());
        if (s instanceof AttachSignal == true) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSccMtp3bMgmt_SA_AutoActivateFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SA_AutoActivateFroRsp) s;
    }

    public SccMtp3bMgmt_SA_AutoDownFroRsp sendSccMtp3bMgmt_SA_AutoDownFroReq(int value, int value1) throws MoAccessException {
        FroReqU32U32 request = new FroReqU32U32(0x80680, value, value1);
        Signal s = SignalHelper.sendAndReceiveAttachedClean(obtainSession(), request, SccMtp3bMgmt_SA_AutoDownFroRsp.class, SignalHelper.getTimeOut());
        if (s instanceof AttachSignal == true) {
            throw new FroNotAccessibleException(CLASS_NAME, "sendSccMtp3bMgmt_SA_AutoDownFroReq(): Receiver Fro process terminated");
        }
        return (SccMtp3bMgmt_SA_AutoDownFroRsp)s;
    }

    /**
     * Creates the single instance lazily. It is synchronized so that concurrent first calls cannot
     * create two proxies.
     */
    public static synchronized SccMtp3bSaProxy instance() {
        if (instance == null) instance = new SccMtp3bSaProxy();
        return instance;
    }

    /**
     * Invoked when the name server has discovered the requested service
     * Does nothing
     *
     * @param name name of the service
     */
    @Override
    public void serviceAdded(String name) {
    }

    /**
     * Invoked when the name server has received the request
     * to remove the requested service
     *
     * @param name name of the service
     */
    @Override
    public void serviceRemoved(String name) {
        super.serviceRemoved(name);
    }

    /**
     * Obtains the MTP3b session used for the requests.
     */
    @Override
    public void subscribeService() {
        // Must be called before any send method, or obtainSession dereferences a null session.
        mtp3bSession = SccMtp3bSession.getInstance();
    }

    public void signalReceived(InSignal inSignal) {
        // Hands every incoming signal, including the two fault indications registered in the
        // constructor, to FroSignalHandling together with subscriptions and this class.
        FroSignalHandling.run(inSignal, subscriptions, this.getClass());
    }

    private OseProcess obtainSession() throws FroNotAccessibleException {
        // The Fro process of the obtained session object is the destination of every request.
        return mtp3bSession.obtainSession("SCC_MTP3B_MGMT_SERVICE").getFroProcess();
    }

    private SccMtp3bSaProxy() {
        // Registers this proxy as observer of the fault and fault-ceased indications on the shared
        // port.
        cmaSignalPort.addSignalObserver(this, SccMtp3bMgmt_SA_FaultInd.class);
        cmaSignalPort.addSignalObserver(this, SccMtp3bMgmt_SA_FaultCeasedInd.class);
        // Gives the wrapper this proxy as the subscriber for the service name.
        nameServerWrapper = new NameServerWrapper("SCC_MTP3B_MGMT_SERVICE", this);
    }

    @Override
    public void serviceAdded() {}

    @Override
    public void serviceRemoved() {
        // Forwards to the inherited handler with the same fixed service name that the constructor
        // and obtainSession use.
        super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
    }

}
