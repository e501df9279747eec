package se.elnolia.cello.common.fropxy;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Base of the proxies to the FROs of one resource layer service, reached by the service's name in
 * the OSE name server: the service's process is looked up when the service appears or on first
 * use, and cleared when the service goes away, so the next request looks it up again. A request
 * blocks until the matching response arrives, and returns null when the service cannot be found
 * or does not answer. Each time the service appears, a proxy whose FROs send indications asks for
 * them.
 */
public abstract class FroServiceProxy extends FroProxy {

    private final String serviceName;
    private final String okName;
    private final int resultOk;
    private final String notOkName;
    private final int resultNotOk;
    private final int notifSubscribeSigNo;
    private OseProcess op = null;

    /**
     * @param resultPrefix the result codes' name: resultPrefix_OK is resultOk, resultPrefix_NOT_OK
     *        is resultNotOk
     * @param notifSubscribeSigNo the request for the indications, or 0 when the FROs send none
     */
    protected FroServiceProxy(String serviceName, String resultPrefix, int resultOk, int resultNotOk,
            int notifSubscribeSigNo) {
        this(serviceName, resultPrefix + "_OK", resultOk, resultPrefix + "_NOT_OK", resultNotOk, notifSubscribeSigNo);
    }

    /**
     * @param okName what getResultMsg gives for resultOk, notOkName likewise for resultNotOk
     */
    protected FroServiceProxy(String serviceName, String okName, int resultOk, String notOkName, int resultNotOk,
            int notifSubscribeSigNo) {
        this.serviceName = serviceName;
        this.okName = okName;
        this.resultOk = resultOk;
        this.notOkName = notOkName;
        this.resultNotOk = resultNotOk;
        this.notifSubscribeSigNo = notifSubscribeSigNo;
    }

    protected Signal send(Signal request, Class responseClass) {
        if (op == null && !init()) {
            MessageLog.traceError(getClass(), getClass().getSimpleName() + ": signal " + request.getSignalNumber()
                    + " not sent - OSE process = null (means no service in NS)", null);
            return null;
        }
        return SignalHelper.sendAndReceive(op, request, responseClass);
    }

    public void sendNotifSubscribeReq() {
        if (notifSubscribeSigNo == 0 || op == null && !init()) {
            return;
        }
        SignalHelper.sendWithSender(op, PortManager.instance().getOseProcess(), new FroEmptySignal(notifSubscribeSigNo));
    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(serviceName, this);
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        if (init()) {
            sendNotifSubscribeReq();
        }
    }

    public void serviceRemoved(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
        op = null;
        super.serviceRemoved(serviceTag);
    }

    private boolean init() {
        op = OseNameServer.lookup(serviceName);
        if (op == null) {
            MessageLog.trace(5, getClass(), "init() , op = null ");
            return false;
        }
        return true;
    }

    public String getResultMsg(int resultCode) {
        if (resultCode == resultOk) {
            return okName;
        } else if (resultCode == resultNotOk) {
            return notOkName;
        }
        return "UNKNOWN RESULT CODE: " + resultCode;
    }
}
