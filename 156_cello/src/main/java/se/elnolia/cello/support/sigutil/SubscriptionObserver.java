package se.elnolia.cello.support.sigutil;

/**
 * Told by OseNameServer when a subscribed service is added to or removed from the OSE name server.
 */
public interface SubscriptionObserver {

    void serviceAdded(String serviceTag);

    void serviceRemoved(String serviceTag);
}
