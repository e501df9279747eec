/*
 * Fans each internal event out to the matching subscriber list. Topology and attribute-change
 * subscribers receive the NotificationElement directly. MIB prefix and ORB restart subscribers are
 * first taken out of their CSMosiSubscriber wrapper. One instance is created lazily and shared.
 */
package se.elnolia.cello.csnotification;

import java.util.Iterator;

import se.elnolia.cello.moframework.csnotifications.CSMosiSubscriber;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgr;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.MibPrefixChangedSubscriber;
import se.elnolia.cello.moframework.csnotifications.NotificationElement;
import se.elnolia.cello.moframework.csnotifications.OrbRestartSubscriber;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscription;

/**
 * Hands the framework's internal notifications to the subscribers registered with the
 * CSNotificationSubscriberMgr.
 */
public class MosiNotificationReporter {
    private static MosiNotificationReporter theOneAndOnly;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized MosiNotificationReporter instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new MosiNotificationReporter();
        }
        return theOneAndOnly;
    }

    private MosiNotificationReporter() {
    }

    /**
     * Each dispatch asks the factory again and walks the lists it returns at that moment.
     */
    private static CSNotificationSubscriberMgr subscriberMgr() {
        return CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr();
    }

    public void avcTopologyChange(NotificationElement element) {
        for (Iterator i = subscriberMgr().getTopologyAndAVCChangeSubscribers().iterator(); i.hasNext();) {
            ((TopologyAndAVCSubscription) i.next()).push(element);
        }
    }

    public void mibPrefixValueChanged(String newValue) {
        // Each entry must wrap a MibPrefixChangedSubscriber; any other type throws
        // ClassCastException and skips the remaining entries.
        for (Iterator i = subscriberMgr().getMibPrefixSubscribers().iterator(); i.hasNext();) {
            ((MibPrefixChangedSubscriber) ((CSMosiSubscriber) i.next()).getSubscriber()).mibPrefixValueChanged(newValue);
        }
    }

    public void orbRestartInitiated() {
        for (Iterator i = subscriberMgr().getOrbRestartSubscribers().iterator(); i.hasNext();) {
            ((OrbRestartSubscriber) ((CSMosiSubscriber) i.next()).getSubscriber()).orbRestartInitiated();
        }
    }
}
