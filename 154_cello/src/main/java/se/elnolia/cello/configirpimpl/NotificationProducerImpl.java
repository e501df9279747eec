/*
 * Serves the CORBA notification producer operations by handing each one to the static
 * SubscriptionMgr. The older filter type is converted and routed through subscribe_ext, so both
 * subscribe operations share one path. The new subscription id reaches the client through the
 * IntHolder out parameter. exclude_transaction resolves the client's Session through
 * SessionManager and turns an unknown session into NoTransactionException.
 */
package se.elnolia.cello.configirpimpl;

import org.omg.CORBA.IntHolder;

import BasicConfig.ProcessingFailure;
import BasicConfig.Session;

import ConfigExtended.NotificationConsumer;
import ConfigExtended.NotificationProducerPOA;
import ConfigExtended.NotificationProducerPackage.NoTransactionException;
import ConfigExtended.NotificationProducerPackage.NotificationFilter;
import ConfigExtended.NotificationProducerPackage.NotificationFilterExt;

import se.elnolia.cello.csnotification.SubscriptionMgr;

/**
 * The configuration service's notification producer: subscriptions of NotificationConsumers to
 * the node's configuration notifications, kept by the SubscriptionMgr.
 */
public class NotificationProducerImpl extends NotificationProducerPOA {

    public void subscribe(NotificationConsumer consumer, NotificationFilter notificationFilter,
            int timeout, IntHolder subscriptionId) {
        subscribe_ext(consumer, SubscriptionMgr.convertToNewFilter(notificationFilter), timeout,
                subscriptionId);
    }

    public void subscribe_ext(NotificationConsumer consumer, NotificationFilterExt notificationFilter,
            int timeout, IntHolder subscriptionId) {
        // The id from SubscriptionMgr goes back to the client through the holder's value field,
        // which is how CORBA returns an out parameter.
        subscriptionId.value = SubscriptionMgr.startSubscription(consumer, notificationFilter, timeout);
    }

    public boolean get_subscription_status(int subscriptionId) {
        return SubscriptionMgr.isSubscriptionActive(subscriptionId);
    }

    public void unsubscribe(int subscriptionId) {
        SubscriptionMgr.terminateSubscription(subscriptionId);
    }

    public void exclude_transaction(int subscriptionId, Session s) throws NoTransactionException {
        try {
            SessionImpl session = SessionManager.instance().lookup(s);
            // A nil Session reference gives a null session from lookup, so excludeTx then receives
            // null instead of a coordinator.
            SubscriptionMgr.excludeTx(subscriptionId, session == null ? null : session.getCoordinator());
        } catch (ProcessingFailure e) {
            throw new NoTransactionException();
        }
    }
}
