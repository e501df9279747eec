/*
 * Keeps one proxy that subscribes to notifications from the process registered as NssPiuFro and
 * routes the fault and fault-ceased indications it receives. The constructor registers for those
 * two signal classes on the CMA port, and subscribeService asks the name server to report the
 * service. serviceAdded then sends the subscribe request, and serviceRemoved drops the cached
 * process so that the next send looks it up again.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

public class NssPiuMgmntProxy extends FroProxy {

    private static NssPiuMgmntProxy instance = null;

    private SignalPort signalPort;
    private CmaSignalPort cmaSignalPort;

    private OseProcess op = null;

    private static String NSS_PIU_CLASSNAME = "NssPiuFro";

    /**
     * @return the singleton instance of this class
     */

    public static NssPiuMgmntProxy instance(){
        // Creates the object on the first call and returns the same one afterwards, so the
        // constructor's two observer registrations happen once.
        if(instance == null)
            instance = new NssPiuMgmntProxy();

        return instance;
    }


    private NssPiuMgmntProxy() {
        signalPort = PortManager.instance();
        cmaSignalPort = CmaPortManager.instance();

        /*
         *  Only the NSS PIU fault and fault ceased indications are observed.
         */

        cmaSignalPort.addSignalObserver(this, NssPiuFroFaultInd.class);
        cmaSignalPort.addSignalObserver(this, NssPiuFroFaultCeasedInd.class);

    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(NSS_PIU_CLASSNAME, this);
    }

    /**
     * Hands each observed signal to FroSignalHandling together with the subscriptions inherited
     * from FroProxy.
     */
    public void signalReceived(InSignal signal) {
        FroSignalHandling.run(signal, subscriptions, getClass());
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        sendNssPiuFroNotifSubscribeReq();
    }



    /**
     * Send a FroNotifSubscribeReq to subscribe to notifications from NSS PIU
     */

    public void sendNssPiuFroNotifSubscribeReq() {

        FroEmptySignal sig = new FroEmptySignal(EquipmentSigNo.NSS_PIUFRO_NOTIF_SUBSCRIBE_REQ);
        OseProcess om = signalPort.getOseProcess();

        // The request goes from the port's process om to the cached NSS PIU process. If none is
        // cached, init looks it up, and when that lookup fails the request is dropped without
        // retry.
        if ((op == null) &&
            !init()) {
            return;
        }
        SignalHelper.sendWithSender(op, om, sig);
    }

    public String getResultMsg(int result) {
        // No result codes are mapped, so any value, for example 3, yields "UNKNOWN RESULT CODE:
        // 3".
        switch (result) {
            // Not supported atm.
        default:
            return "UNKNOWN RESULT CODE: " + result;
        }
    }



    public void serviceRemoved(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
        // Clearing op makes the next subscribe request look the process up again instead of
        // sending to the removed one.
        op = null;

        super.serviceRemoved(serviceTag);
    }

    //---------------------------------------
    // Private methods
    //---------------------------------------

    /**
     * Look up the NSS PIU process
     */

    private boolean init() {

        // Stores the lookup result in op as a side effect, and returns false when no process is
        // registered under that name.
        op = OseNameServer.lookup(NSS_PIU_CLASSNAME);
        if (op == null) {
            MessageLog.trace(5, getClass(), "init() , op = null ");
            return false;
        }

        MessageLog.trace(5, getClass(), "init() , op: " + op.getPID());

        return true;
    }

}
