/*
 * Client-side proxy that sends switch-module requests as OSE signals to the process registered
 * under the name "SRI_SERVICE", and receives fault indications back. One shared instance is
 * created lazily, and its constructor subscribes to fault and fault-ceased indications on the CMA
 * port; signalReceived dispatches those through FroSignalHandling. Each send first makes sure the
 * target process is known through init. If the lookup fails, request-reply methods return null and
 * the subscribe request sends nothing. Name-server callbacks keep that target current:
 * serviceAdded sends the notification subscribe request, and serviceRemoved drops the cached
 * process so the next send looks it up again.
 */
package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

public class SpasSwitchModuleFroProxy
        extends FroProxy {
    /**
     * Cached target process. It stays null until init finds the service and is set back to null by
     * serviceRemoved, so every send checks it first.
     */
    private OseProcess op = null;
    /**
     * Result codes that getResultMsg turns into text; any other value is reported as unknown.
     */
    public static final int SPAS_RESULT_OK = 1;
    public static final int SPAS_RESULT_NOT_OK = 2;
    /**
     * Single shared proxy, created on the first call to instance().
     */
    private static SpasSwitchModuleFroProxy _instance = null;
    /**
     * Local signal port whose process is given as the sender of the subscribe request.
     */
    private SignalPort signalPort = null;
    private CmaSignalPort cmaSignalPort = null;
    /**
     * The same string is passed literally to the name-server lookup in init and to the
     * subscription in subscribeService.
     */
    public static final String SWITCH_MODULE_FRO_TYPE_NAME = "SRI_SERVICE";

    /**
     * Synchronized so that concurrent first calls build only one proxy, and the observers
     * registered in the constructor are therefore added once.
     */
    public static synchronized SpasSwitchModuleFroProxy instance() {
        if (_instance == null)
            _instance = new SpasSwitchModuleFroProxy();
        return _instance;
    }

    /**
     * Builds the create request from the five numbers and sends it to the cached process. It
     * returns the reply cast to the create-reply class, or null without sending anything if the
     * service cannot be found.
     */
    public SpasSwitchModuleFroCreateFroRsp sendCreateFroReq(int _switchModuleNumber, int _otherSwitchModNumber, int _switchPlaneNumber, int _reliablePortGroup, int _spasPort) {

        Object _class = null;

        SpasSwitchModuleFroCreateFroReq _msg = new SpasSwitchModuleFroCreateFroReq(

                _switchModuleNumber,
                _otherSwitchModNumber,
                _switchPlaneNumber,
                _reliablePortGroup,
                _spasPort);

        // The lookup is retried here on every call while op is null, so a service that appears
        // later is picked up without a restart.
        if (op == null) {
            if (!init())
                return null;
        }

        // The cast relies on SignalHelper handing back an object of the reply class passed as the
        // third argument.
        return (SpasSwitchModuleFroCreateFroRsp) SignalHelper.sendAndReceive(op, _msg, SpasSwitchModuleFroCreateFroRsp.class);
    }

    /**
     * Delete needs only the module and plane numbers, so it uses the generic two-integer request
     * type instead of a dedicated request class.
     */
    public SpasSwitchModuleFroDeleteFroRsp sendDeleteFroReq(int _switchModuleNumber, int _switchPlaneNumber) {

        Object _class = null;

        // 230914: delete FRO request signal number
        FroReqU32U32 _msg = new FroReqU32U32(230914,
                _switchModuleNumber,
                _switchPlaneNumber);

        if (op == null) {
            if (!init())
                return null;
        }

        return (SpasSwitchModuleFroDeleteFroRsp) SignalHelper.sendAndReceive(op, _msg, SpasSwitchModuleFroDeleteFroRsp.class);
    }

    /**
     * Same pattern as sendCreateFroReq, with the same five numbers, but sends a
     * set-administrative-state request and expects its matching reply.
     */
    public SpasSwitchModuleFroSetAdmStateRsp sendSetAdmStateReq(int _switchModuleNumber, int _otherSwitchModNumber, int _switchPlaneNumber, int _reliablePortGroup, int _spasPort) {

        Object _class = null;

        SpasSwitchModuleFroSetAdmStateReq _msg = new SpasSwitchModuleFroSetAdmStateReq(

                _switchModuleNumber,
                _otherSwitchModNumber,
                _switchPlaneNumber,
                _reliablePortGroup,
                _spasPort);

        if (op == null) {
            if (!init())
                return null;
        }

        return (SpasSwitchModuleFroSetAdmStateRsp) SignalHelper.sendAndReceive(op, _msg, SpasSwitchModuleFroSetAdmStateRsp.class);
    }

    /**
     * Reads attributes for one module and plane. It uses the generic two-integer request, like
     * delete, and returns null if the service is absent.
     */
    public SpasSwitchModuleFroGetAttrRsp sendGetAttrReq(int _switchModuleNumber, int _switchPlaneNumber) {

        Object _class = null;

        // 230918: get attribute request signal number
        FroReqU32U32 _msg = new FroReqU32U32(230918,
                _switchModuleNumber,
                _switchPlaneNumber);

        if (op == null) {
            if (!init())
                return null;
        }

        return (SpasSwitchModuleFroGetAttrRsp) SignalHelper.sendAndReceive(op, _msg, SpasSwitchModuleFroGetAttrRsp.class);
    }

    /**
     * Fire-and-forget subscription request that carries no payload and waits for no reply.
     */
    public void sendSpasSwitchModuleNotifSubscribeReq() {

        // 230920: notification subscribe request signal number
        FroEmptySignal _msg = new FroEmptySignal(230920);

        // The sender is taken from the port manager's process, so whatever answers this request
        // goes to that port and not to the caller's thread.
        OseProcess _sp = this.signalPort.getOseProcess();

        if (op == null) {
            if (!init())
                return;
        }

        // sendWithSender sets _sp as the sender instead of the calling process.
        SignalHelper.sendWithSender(op, _sp, _msg);
    }

    /**
     * Private, so the only way to get an instance is instance(). Registering the two indication
     * classes here routes them to signalReceived for the whole life of the instance.
     */
    private SpasSwitchModuleFroProxy() {
        this.signalPort = PortManager.instance();
        this.cmaSignalPort = CmaPortManager.instance();

        this.cmaSignalPort.addSignalObserver(this, SpasSwitchModuleFaultInd.class);
        this.cmaSignalPort.addSignalObserver(this, SpasSwitchModuleFaultCeasedInd.class);
    }

    public void signalReceived(InSignal signal) {
        // Dispatch goes through the inherited subscriptions, keyed by this concrete class.
        FroSignalHandling.run(signal, subscriptions, getClass());
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        // Subscribing again each time the service is announced renews the notification
        // subscription after the service restarts.
        sendSpasSwitchModuleNotifSubscribeReq();
    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        // Registers this proxy as a subscription observer for the service name; serviceAdded and
        // serviceRemoved are the observer callbacks in this class.
        OseNameServer.addSubscriptionObserver("SRI_SERVICE", this);
    }

    public void serviceRemoved(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
        // Clearing the cache forces the next send to look the process up again instead of
        // signalling a process that has gone away.
        op = null;
        super.serviceRemoved(serviceTag);
    }

    /**
     * Stores the lookup result even when it is null, then returns whether a process was found;
     * callers stop sending on false.
     */
    private boolean init() {
        this.op = OseNameServer.lookup("SRI_SERVICE");
        if (op == null) {
            MessageLog.trace(5, getClass(), "init() , op = null ");
            return false;
        }
        MessageLog.trace(5, getClass(), "init() , op: " + op.getPID());
        return true;
    }

    /**
     * Maps a result code to text, for example 1 to "SPAS_RESULT_OK", 2 to "SPAS_RESULT_NOT_OK",
     * and 7 to "UNKNOWN RESULT CODE: 7".
     */
    public String getResultMsg(int _resultCode) {
        String _resMsg = null;
        switch (_resultCode) {
            case SPAS_RESULT_OK:
                _resMsg = "SPAS_RESULT_OK";
                break;
            case SPAS_RESULT_NOT_OK:
                _resMsg = "SPAS_RESULT_NOT_OK";
                break;
            default:
                _resMsg = "UNKNOWN RESULT CODE: " + _resultCode;
        }
        return _resMsg;
    }

}
