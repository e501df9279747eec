package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Base of the internal transport's proxies to the FROs of one resource layer service, as
 * SpasSwitchModuleFroProxy is written: the service's process is looked up on first use and
 * cached, and cleared when the service goes away, so the next request looks it up again. A
 * request returns null when the service cannot be found or does not answer. Each time the service
 * appears, a proxy whose FROs send fault indications asks for them; they arrive on the CMA port.
 */
public abstract class InternalTrspFroProxy extends FroProxy {

    /** The SPAS service of the switch modules, link groups, physical links and SILIs. */
    public static final String SPAS_SRI_SERVICE_NAME = "SRI_SERVICE";

    private final String serviceName;
    private final String resultPrefix;
    private final int resultOk;
    private final int resultNotOk;
    private final int notifSubscribeSigNo;
    private OseProcess op = null;

    /**
     * @param notifSubscribeSigNo the request for the indications, or 0 when the FROs send none
     */
    protected InternalTrspFroProxy(String serviceName, String resultPrefix, int resultOk, int resultNotOk,
            int notifSubscribeSigNo, Class[] indications) {
        this.serviceName = serviceName;
        this.resultPrefix = resultPrefix;
        this.resultOk = resultOk;
        this.resultNotOk = resultNotOk;
        this.notifSubscribeSigNo = notifSubscribeSigNo;
        for (int i = 0; i < indications.length; i++) {
            CmaPortManager.instance().addSignalObserver(this, indications[i]);
        }
    }

    protected Signal sendAndReceive(Signal request, Class responseClass) {
        if (op == null && !init()) {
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
        sendNotifSubscribeReq();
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
            return resultPrefix + "_RESULT_OK";
        } else if (resultCode == resultNotOk) {
            return resultPrefix + "_RESULT_NOT_OK";
        }
        return "UNKNOWN RESULT CODE: " + resultCode;
    }
}
