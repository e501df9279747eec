package se.elnolia.cello.moframework.csnotifications;

import java.util.List;

/**
 * Keeps the subscribers of the framework's internal notifications.
 */
public interface CSNotificationSubscriberMgr {
    void register(CSNotificationSubscriber subscriber);

    /**
     * Registers a subscriber that is told only of MOs of the filter's types.
     */
    void register(TopologyAndAVCSubscriber subscriber, SubscriptionFilter filter);

    void deregister(CSNotificationSubscriber subscriber);

    /** @return CSMosiSubscriber elements. */
    List getMibPrefixSubscribers();

    /** @return CSMosiSubscriber elements. */
    List getOrbRestartSubscribers();

    /** @return TopologyAndAVCSubscription elements. */
    List getTopologyAndAVCChangeSubscribers();
}
