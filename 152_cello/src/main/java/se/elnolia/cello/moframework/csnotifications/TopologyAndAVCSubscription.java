package se.elnolia.cello.moframework.csnotifications;

import se.elnolia.cello.support.util.BlockingQueue;

/**
 * One topology and AVC subscriber with its queue. Its own TopologyAndAVCDistributor thread takes
 * the notifications from the queue and hands them to the subscriber.
 */
public class TopologyAndAVCSubscription {
    private static final int QUEUE_SIZE = 1000;

    private final CSNotificationSubscriber subscriber;

    private final BlockingQueue queue = new BlockingQueue(QUEUE_SIZE);

    private final TopologyAndAVCDistributor distributor;

    private SubscriptionFilter filter = null;

    public TopologyAndAVCSubscription(CSNotificationSubscriber subscriber) {
        this.subscriber = subscriber;
        distributor = new TopologyAndAVCDistributor(this, subscriber);
        distributor.setDaemon(true);
        distributor.start();
    }

    public void setFilter(SubscriptionFilter filter) {
        this.filter = filter;
    }

    public CSNotificationSubscriber getSubscriber() {
        return subscriber;
    }

    /**
     * Queues the notification unless the filter leaves out its MO type. A full queue is emptied
     * and the subscriber told of the overflow.
     */
    public void push(NotificationElement element) {
        if (filter != null && filter.getMoTypes() != null) {
            String[] moTypes = filter.getMoTypes();
            boolean wanted = false;
            for (int i = 0; i < moTypes.length && !wanted; i++) {
                wanted = moTypes[i].equalsIgnoreCase(element.getMoType());
            }
            if (!wanted) {
                return;
            }
        }
        try {
            if (!queue.enqueue(element)) {
                queue.clear();
                ((TopologyAndAVCSubscriber) subscriber).queueOverflow();
            }
        } catch (BlockingQueue.ClosedException e) {
            // The subscription has been stopped.
        }
    }

    Object dequeue() throws BlockingQueue.ClosedException {
        return queue.dequeue();
    }

    public void stopSubscription() {
        distributor.stopSubscription();
        queue.close();
    }
}
