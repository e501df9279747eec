/*
 * Each push goes first to every subscription from SubscriptionMgr, then once to
 * MosiNotificationSender. The subscriptions get both the coordinator and the activity id derived
 * from it.
 */
package se.elnolia.cello.csnotification;

import java.util.Enumeration;

import se.elnolia.cello.moframework.MosiNotificationSender;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Reports MO creates, deletes and attribute changes to the operators' notification subscriptions
 * and to the framework's internal subscribers. The transaction id is the activity id; it is 0
 * outside a transaction.
 */
public class NotificationReporter {
    private NotificationReporter() {
    }

    private static int activityId(Coordinator c) {
        // A missing coordinator gives 0, so a change made outside a transaction reports activity
        // 0.
        return c == null ? 0 : c.getTransactionID();
    }

    public static void pushMoCreated(String ldn, String mibPrefix, String type, int id, Coordinator c) {
        for (Enumeration e = SubscriptionMgr.getAllSubscriptions(); e.hasMoreElements();) {
            ((Subscription) e.nextElement()).pushMoCreated(ldn, mibPrefix, type, id, activityId(c), c);
        }
        // Sent after all subscriptions, with only the name and type; the MIB prefix, id and
        // coordinator go to the subscriptions alone.
        MosiNotificationSender.moCreated(ldn, type);
    }

    public static void pushMoDeleted(String ldn, String mibPrefix, String type, int id, Coordinator c) {
        for (Enumeration e = SubscriptionMgr.getAllSubscriptions(); e.hasMoreElements();) {
            ((Subscription) e.nextElement()).pushMoDeleted(ldn, mibPrefix, type, id, activityId(c), c);
        }
        MosiNotificationSender.moDeleted(ldn, type);
    }

    public static void pushAVC(String ldn, String mibPrefix, String type, int id, String[] names, Object[] values,
            Coordinator c) {
        for (Enumeration e = SubscriptionMgr.getAllSubscriptions(); e.hasMoreElements();) {
            ((Subscription) e.nextElement()).pushAVC(ldn, mibPrefix, type, id, names, values, activityId(c), c);
        }
        // Unlike the create and delete sends, this one also carries the changed names and values.
        MosiNotificationSender.moChanged(ldn, type, names, values);
    }
}
