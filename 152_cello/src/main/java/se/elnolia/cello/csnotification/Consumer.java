package se.elnolia.cello.csnotification;

import ConfigExtended.ConfigNotification;
import ConfigExtended.NotificationConsumer;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.BlockingQueue;

/**
 * Pushes a subscription's queued notifications to its consumer. What is queued when the thread
 * takes it goes out in pushes of at most MAX_PUSH_SIZE bytes of attribute values; a single larger
 * notification goes alone. The subscription ends when its queue is closed or the consumer cannot
 * be reached.
 */
class Consumer extends Thread {

    private static final long MAX_PUSH_SIZE = 100000;

    private static final int TRACE_GROUP = 5;

    private final Subscription subscription;

    private final NotificationConsumer subscriber;

    Consumer(Subscription subscription, NotificationConsumer subscriber) {
        super("CM_NotCons_" + subscription.getId());
        this.subscription = subscription;
        this.subscriber = subscriber;
    }

    public void run() {
        try {
            while (true) {
                ConfigNotificationWrapper[] queued = subscription.dequeue();
                int first = 0;
                while (first < queued.length) {
                    int last = first + 1;
                    long size = queued[first].getSize();
                    while (last < queued.length && size + queued[last].getSize() <= MAX_PUSH_SIZE) {
                        size += queued[last++].getSize();
                    }
                    ConfigNotification[] notifications = new ConfigNotification[last - first];
                    for (int i = first; i < last; i++) {
                        notifications[i - first] = queued[i].getNotification();
                    }
                    subscriber.push(notifications);
                    first = last;
                }
            }
        } catch (BlockingQueue.ClosedException e) {
            MessageLog.trace(TRACE_GROUP, getClass(), "CS subscription " + subscription.getId()
                    + " closed");
        } catch (org.omg.CORBA.SystemException e) {
            MessageLog.info(getClass(), "CS subscription " + subscription.getId()
                    + " removed, the consumer could not be reached: " + e);
            SubscriptionMgr.terminateSubscription(subscription);
        }
    }
}
