package se.elnolia.cello.common.fropxy;

import enea.ose.system.InSignal;

import java.util.Hashtable;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base of the hand-written proxies of the resource layer's FROs. It keeps the MOs registered for
 * the notifications of each FRO id; the indications a subclass observes are handed on through
 * FroSignalHandling to those MOs.
 */
public abstract class FroProxy implements SignalObserver, SubscriptionObserver {

    /** Result codes of the FRO responses. */
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILED_PERMANENTLY = 2;

    /** The registered MOs by FRO id (Integer to ManagedObject). */
    protected Hashtable subscriptions = new Hashtable();

    /**
     * Subscribes to the proxy's service in the OSE name server.
     */
    public void subscribeService() {
    }

    /**
     * Asks the FRO to send its indications to the node's signal port; a proxy whose FRO needs
     * that request overrides this.
     */
    public void sendNotifSubscribeReq() {
    }

    /**
     * Makes mo the receiver of the FRO's indications.
     */
    public void registerForNotifications(Coordinator coord, ManagedObject mo, int froId) {
        subscriptions.put(Integer.valueOf(froId), mo);
    }

    public void deregisterForNotifications(Coordinator coord, int froId) {
        subscriptions.remove(Integer.valueOf(froId));
    }

    public void signalReceived(InSignal signal) {
        FroSignalHandling.run(signal, subscriptions, getClass());
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "Service added: " + serviceTag);
    }

    public void serviceRemoved(String serviceTag) {
        MessageLog.trace(5, getClass(), "Service removed: " + serviceTag);
    }
}
