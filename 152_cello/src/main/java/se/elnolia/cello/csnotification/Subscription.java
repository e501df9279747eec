/*
 * Buffers configuration change notifications for one subscriber and filters them against the
 * subscriber's filter. Each push method first drops events whose Coordinator matches an excluded
 * transaction, then checks the filter, builds a ConfigNotification and enqueues it wrapped on a
 * bounded queue. The Consumer thread started by the constructor reads the queue through dequeue. A
 * watchdog thread ends the subscription through SubscriptionMgr unless restartTimer is called
 * within the timeout. Excluded transactions are registered as resources so that they are dropped
 * from the exclusion list on rollback, or 60 seconds after commit.
 */
package se.elnolia.cello.csnotification;

import ConfigExtended.AVCNotification;
import ConfigExtended.AttributeNotificationInfo;
import ConfigExtended.ConfigNotification;
import ConfigExtended.MOInfo;
import ConfigExtended.NotificationConsumer;
import ConfigExtended.NotificationProducerPackage.MOTypeAndAttributes;
import ConfigExtended.NotificationProducerPackage.NoTransactionException;
import ConfigExtended.NotificationProducerPackage.NotificationFilterExt;
import ConfigExtended.OverflowNotification;
import ConfigExtended.TopologyNotification;

import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.configirpimpl.AnyMapping;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.BlockingQueue;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

class Subscription {
    
    //Timeout value in milli seconds
    private static final int DEFAULT_TIMEOUT = 10000;
    /**
     * Also a floor: the queue size property can only raise the capacity above this value, never
     * lower it.
     */
    private static final int DEFAULT_QUEUE_SIZE = 1000;
    private static final int TRACE_GROUP = 5;
    private int subscriptionId;
    private NotificationConsumer subscriber;
    /**
     * Held in milliseconds once the constructor has converted the caller's value.
     */
    private int timeout;
    private Watchdog myWatchdog;
    private Thread watchdogThread = null;
    /**
     * Holds ConfigNotificationWrapper objects; dequeue and handleQueFull synchronize on this
     * object so that a drain and an overflow reset cannot interleave.
     */
    private BlockingQueue notificationQueue;
    private SubscriptionFilter subFilter;
    /**
     * Coordinators whose notifications are suppressed for this subscription; excludeTx keeps at
     * most one entry per transaction as judged by isSameTransaction.
     */
    private Vector excludedTxList;

    /**
     * Starts two threads before returning, so the watchdog is already counting when the caller
     * receives the object; filter must be non-null because its fields are read directly.
     */
    Subscription(NotificationConsumer subscriber,
            NotificationFilterExt filter, int subId, int timeout) {

        //
        // Check if the size of the queue is specified by the system property
        //
        int queSize = DEFAULT_QUEUE_SIZE;
        String sProp = System
                .getProperty("se.elnolia.cello.CsNotificationQueueSize");
        if (sProp != null) {
            try {

                int requestedSize = Integer.parseInt(sProp);
                // Example: "500" keeps 1000, "5000" gives 5000, and "abc" logs the error and keeps
                // 1000.
                if (requestedSize > DEFAULT_QUEUE_SIZE) {
                    queSize = requestedSize;
                }

            } catch (NumberFormatException e) {
                MessageLog
                        .traceError(
                                getClass(),
                                "The property se.elnolia.cello.CsNotificationQueueSize is "
                                        + "invalid. Must be a number, now set to "
                                        + sProp + ". Using default value.", e);
            }

        }

        this.subscriber = subscriber;
        notificationQueue = new BlockingQueue(queSize);
        subFilter = new SubscriptionFilter(filter);
        subscriptionId = subId;
        excludedTxList = new Vector();

        //
        // Make the timeout 10000 milliseconds if provided value is not
        // valid
        //
        if (timeout > 0) {
            // The caller gives seconds: 30 becomes 30000 ms, while 0 or any negative value falls
            // back to 10000 ms.
            this.timeout = timeout * 1000;
        } else {
            this.timeout = DEFAULT_TIMEOUT;
        }

        // From here restartTimer must be called within this.timeout, or the watchdog terminates
        // the subscription.
        myWatchdog = new Watchdog(this, this.timeout);
        // starting the watchdog timeout
        watchdogThread = new Thread(myWatchdog, "CM_NotWatch_"
                + subscriptionId);
        watchdogThread.start();

        // starting the thread that consume the notifications on the queue if
        // there are any
        (new Consumer(this, subscriber)).start();
    }

    // Methods called by the management, locked by management

    synchronized NotificationConsumer getNotConsumer() {
        return subscriber;
    }

    /**
     * Wakes the watchdog so that it starts a fresh full timeout period instead of terminating the
     * subscription.
     */
    synchronized void restartTimer() {
        myWatchdog.restartTimer();
    }

    int getId() {
        return subscriptionId;
    }

    // Called by Management and Coordinator:

    // Instructs the notification subscriber to not receive notifications
    // related to
    // this transaction

    void excludeTx(Coordinator c) throws NoTransactionException {

        boolean found = false;

        // A null coordinator is rejected, so the exclusion list never holds null, which the push
        // methods depend on when they cast and call isSameTransaction.
        if (c == null) {
            throw new NoTransactionException();
        }

        Enumeration e = excludedTxList.elements();

        // Matching uses isSameTransaction rather than equality and stops at the first hit, so
        // excluding the same transaction twice neither adds an entry nor registers a second
        // resource.
        while (e.hasMoreElements() && !found) {

            if (((Coordinator) e.nextElement()).isSameTransaction(c)) {

                found = true;
            }
        }

        if (!found) {

            excludedTxList.addElement(c);
            // The resource registers itself with the coordinator, and its commit or rollback later
            // removes this entry; no reference to it is kept here.
            new TxResource(this, c);
        }

    }

    // method called by the resource part of a transaction
    // that got rolled back as part of an exclusion filter

    void removeTx(Coordinator c) {

        // Vector.removeElement removes only the first entry equal to c and does nothing if none is
        // present.
        excludedTxList.removeElement(c);
    }

    // Called by config:
    // passes one AVC notification, all relevant filtering is done within

    void pushAVC(String moId, String parentId, String type,
            int uniqueId, String[] changedAttributeNames,
            Object[] changedAttributeValues, int activityId, Coordinator c) {

        // A null coordinator means the event belongs to no transaction and is never suppressed.
        if (c != null) {

            Enumeration e = excludedTxList.elements();

            while (e.hasMoreElements()) {

                if (((Coordinator) e.nextElement()).isSameTransaction(c)) {

                    return;
                }
            }
        }

        //
        // Any attributes interesting for this subscription, to cut unneccesary
        // de Marshalling work
        //
        int[] interestedAttributes;

        // Filter checks run cheapest first and short-circuit, so inScope and wantedType are
        // skipped when AVC events are not wanted.
        if (subFilter.sendAVC() && subFilter.inScope(moId)
                && subFilter.wantedType(type)) {

            interestedAttributes = subFilter.getAttrOfInterest(type,
                    changedAttributeNames);

            // Empty when none of the changed attributes is of interest, so no notification is sent
            // for a change the filter does not ask for.
            if (interestedAttributes.length == 0) { // by the filter.
                return;
            }

        } else {// Subscription do not send this notification anyway:
            return;
        }

        MOInfo changedMo = new MOInfo(uniqueId, type, parentId, moId);
        AttributeNotificationInfo[] attributeInfo = new AttributeNotificationInfo[interestedAttributes.length];

        long notSize = 0;

        // The indices point back into both parallel arrays, which must therefore be at least as
        // long as the largest index.
        for (int i = 0; i < interestedAttributes.length; i++) {

            attributeInfo[i] = new AttributeNotificationInfo(
                    changedAttributeNames[interestedAttributes[i]],
                    AnyMapping
                            .object2any(changedAttributeValues[interestedAttributes[i]]));
            // The summed size of the values actually sent travels with the notification in its
            // wrapper.
            notSize += NotificationSizeCalculator
                    .calculateSize(changedAttributeValues[interestedAttributes[i]]);
        }

        AVCNotification AVCNotOfInterest = new AVCNotification(changedMo,
                attributeInfo, activityId);
        ConfigNotification notification = new ConfigNotification();
        notification.updatedMO(AVCNotOfInterest);

        ConfigNotificationWrapper wrappedNot = new ConfigNotificationWrapper(
                notSize, notification);

        try {
            // A false return means the queue is full, and handleQueFull then replaces its
            // contents; a closed queue means the subscription is ending, so it is terminated.
            if (!notificationQueue.enqueue(wrappedNot)) {

                this.handleQueFull();
            }
        } catch (BlockingQueue.ClosedException e1) {
            SubscriptionMgr.terminateSubscription(this);
        }

    }

    void pushMoCreated(String moId, String parentId, String type,
            int uniqueId, int activityId, Coordinator c) {

        if (c != null) {

            Enumeration e = excludedTxList.elements();

            while (e.hasMoreElements()) {

                if (((Coordinator) e.nextElement()).isSameTransaction(c)) {

                    return;
                }
            }
        }

        // first transaction-independent filtering
        if (subFilter.sendTopology() && subFilter.inScope(moId)
                && subFilter.wantedType(type)) {

            TopologyNotification topologyNot;

            topologyNot = new TopologyNotification(new MOInfo(uniqueId, type,
                    parentId, moId), activityId);

            ConfigNotification notification = new ConfigNotification();
            notification.createdMO(topologyNot);

            // Topology notifications carry no attribute values, so their recorded size is 0.
            ConfigNotificationWrapper wrappedNot = new ConfigNotificationWrapper(
                    0, notification);
            try {
                if (!notificationQueue.enqueue(wrappedNot)) {
                    this.handleQueFull();
                }
            } catch (BlockingQueue.ClosedException e1) {
                SubscriptionMgr.terminateSubscription(this);
            }

        }

    }

    void pushMoDeleted(String moId, String parentId, String type,
            int uniqueId, int activityId, Coordinator c) {

        if (c != null) {

            Enumeration e = excludedTxList.elements();

            while (e.hasMoreElements()) {

                if (((Coordinator) e.nextElement()).isSameTransaction(c)) {

                    return;
                }
            }
        }

        // first transaction-independent filtering
        if (subFilter.sendTopology() && subFilter.inScope(moId)
                && subFilter.wantedType(type)) {

            TopologyNotification topologyNot;

            topologyNot = new TopologyNotification(new MOInfo(uniqueId, type,
                    parentId, moId), activityId);

            ConfigNotification notification = new ConfigNotification();

            // Same path as pushMoCreated except that the notification is marked as a deletion.
            notification.deletedMO(topologyNot);

            ConfigNotificationWrapper wrappedNot = new ConfigNotificationWrapper(
                    0, notification);

            try {
                if (!notificationQueue.enqueue(wrappedNot)) {
                    this.handleQueFull();
                }
            } catch (BlockingQueue.ClosedException e1) {
                SubscriptionMgr.terminateSubscription(this);
            }

        }

    }

    /**
     * Returns either a single notification or everything queued at once, so the caller can send a
     * batch; a ClosedException from the queue passes straight to the caller.
     */
    ConfigNotificationWrapper[] dequeue() throws BlockingQueue.ClosedException {
        // Exception is wrapped by queue
        Object nextElement;
        Object[] eventsToSend;
        synchronized (notificationQueue) {

            // With nothing queued, the single element returned by the queue's dequeue becomes a
            // one-element array.
            if (notificationQueue.isEmpty()) {

                nextElement = notificationQueue.dequeue();

                ConfigNotificationWrapper[] nextNot = new ConfigNotificationWrapper[1];

                nextNot[0] = (ConfigNotificationWrapper) nextElement;

                return nextNot;

            } else {

                // With entries present, the whole backlog is drained in one call and converted to
                // a typed array.
                eventsToSend = notificationQueue.dequeueAll();

                ConfigNotificationWrapper[] result = new ConfigNotificationWrapper[eventsToSend.length];
                for (int i = 0; i < eventsToSend.length; i++) {
                    result[i] = (ConfigNotificationWrapper) eventsToSend[i];

                }
                return result;
            }
        }
    }

    /**
     * Closes the queue first, so that later pushes get ClosedException, then stops the watchdog.
     */
    void close() {

        notificationQueue.close();
        try {
            // Stop the Watchdog Thread
            if (watchdogThread != null) {
                // The interrupt makes Watchdog.run return without calling terminateSubscription,
                // so closing does not trigger a second termination.
                watchdogThread.interrupt();
            }
        } catch (SecurityException e) {
            MessageLog.traceError(getClass(), "close(): ", e);
        }

    }

    /**
     * A ClosedException from the final enqueue reaches the push method, which then terminates the
     * subscription.
     */
    private void handleQueFull() throws BlockingQueue.ClosedException {
        // As the queue is limited, when full we discard the queued
        // notifications and send "OverflowNotification" as first element

        synchronized (notificationQueue) {

            // Everything queued is discarded; the subscriber learns of the loss only through the
            // overflow notification that follows.
            notificationQueue.clear();

            ConfigNotification notification = new ConfigNotification();

            notification.overflow(new OverflowNotification("TimeNotImpl"));

            ConfigNotificationWrapper wrappedNot;

            wrappedNot = new ConfigNotificationWrapper(0, notification);

            // The result is not checked because the queue was cleared just before under the same
            // lock.
            notificationQueue.enqueue(wrappedNot);

        }

    }

    /**
     * Runs on its own thread and ends the subscription after a full timeout period with no
     * restartTimer call.
     */
    private static class Watchdog implements Runnable {

        private boolean clearedByActor;
        private Subscription mySubscription;

        private int timeout;

        Watchdog(Subscription s, int timeout) {

            mySubscription = s;
            this.timeout = timeout;

            clearedByActor = false;
        }

        public void run() {

            try {

                // Each round waits up to timeout ms; when a round ends with the flag still false,
                // the loop exits and the subscription is terminated.
                do {
                    synchronized (this) {

                        // Reset on every round so that a restart only extends the round it
                        // happened in.
                        clearedByActor = false;

                        try {
                            // wait releases this monitor, so restartTimer can take the lock, set
                            // the flag and notify during the wait.
                            wait(timeout);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                } while (clearedByActor);

                // Signal the SubscriptionMgr that the
                // Subscription has timed out:
                SubscriptionMgr.terminateSubscription(mySubscription);
                // remove the reference to Subscription
                mySubscription = null;

            } catch (RuntimeException e) {
                MessageLog.traceError(getClass(), "run: ", e);
            } catch (Error e) {                
                MessageLog.traceError(getClass(), "run: ", e);       
            }
        }

        /**
         * Setting the flag before notify makes run loop into a new wait instead of falling through
         * to termination.
         */
        public synchronized void restartTimer() {
            clearedByActor = true;
            notify();
        }
    }

    /**
     * Transaction participant that ties an exclusion entry's lifetime to the outcome of its
     * transaction.
     */
    private static class TxResource implements Resource {

        private Subscription mySubscription;
        private Coordinator c;

        public TxResource(Subscription s, Coordinator c) {

            Assert.cppAssert(s);
            Assert.cppAssert(c);
            mySubscription = s;
            this.c = c;

            try {

                // If the transaction is no longer active, it is rolled back right away, so the
                // exclusion is removed as soon as it was added.
                c.registerResource(this);

            } catch (InactiveTransactionException e) {

                rollback();
            }
        }

        public void commit() {

            // After commit the exclusion stays in place for another 60 seconds on a separate
            // thread before it is removed.
            Fixer myFixer = new Fixer(mySubscription, c);
            new Thread(myFixer, "CM_TxRemover_" + mySubscription.getId())
                    .start();
            mySubscription = null;
        }

        public boolean prepare() {

            // Always votes yes; this resource holds no state that could make the transaction fail.
            return true;
        }

        public void rollback() {

            // On rollback the exclusion is lifted at once, and later notifications for that
            // transaction are delivered.
            mySubscription.removeTx(c);
            mySubscription = null;
        }

        /**
         * Delayed remover started by commit; it holds its own references because the resource
         * drops its reference straight after starting it.
         */
        private static class Fixer implements Runnable {

            private Subscription s;
            private Coordinator c;

            Fixer(Subscription s, Coordinator c) {

                this.s = s;
                this.c = c;
            }

            public void run() {

                try {

                    // Maximum time for a transaction to be attached to the
                    // subscription is 60 second.

                    Thread.sleep(60000);

                    // Runs only after the full 60000 ms sleep has finished.
                    s.removeTx(c);
                    s = null;

                } catch (InterruptedException e) {

                    // An interrupted sleep skips removeTx, so the entry stays in the exclusion
                    // list and the failure is reported through Assert.
                    Assert.cppAssert(null, "InterruptedException"
                            + e.toString());
                } catch (RuntimeException e) {
                    MessageLog.traceError(getClass(),"run: ",e);
                } catch (Error e) {
                    MessageLog.traceError(getClass(),"run: ",e);       

                }
            }
        }

    }

    /**
     * Copies the filter fields once at construction, so each event is checked against these stored
     * values.
     */
    private static class SubscriptionFilter {

        private MOTypeAndAttributes[] typesAndAttributes;
        private boolean sendTopology;
        private boolean sendAVC;
        private String baseMO;
        private int scope;

        public SubscriptionFilter(NotificationFilterExt filter) {

            typesAndAttributes = filter.typesAndAttributes;
            sendTopology = filter.topologyEvents;
            sendAVC = filter.avcEvents;
            baseMO = filter.baseMO;
            scope = filter.scope;
        }

        public boolean sendAVC() {

            return sendAVC;
        }

        public boolean sendTopology() {

            return sendTopology;
        }

        /**
         * Accepts baseMO itself or a descendant whose depth below it is allowed by scope; moId
         * must be non-null.
         */
        public boolean inScope(String moId) {

            if (!moId.startsWith(baseMO)) {

                return false;

            } else {

                // If the length is the same, no fancy comparison is needed:
                if (moId.length() == baseMO.length()) {

                    // The base MO itself always passes, whatever the scope, including 0.
                    return true;
                }

                // At this point, it is known that moId is longer than
                // baseMO, and it must hold that moId
                // isn't an illegal abbreviated predecessor of subBaseMO, e.g.
                // SubBase=Equipment=1,Board=1" and
                // moId="Equipment=11".

                if (moId.charAt(baseMO.length()) != ',') {

                    return false;
                }
                // Depending on the scope further filteration may be needed:
                if (scope < 0) {

                    // A negative scope accepts descendants at any depth.
                    return true; // because we know we are a child
                }

                // Scope 0 rejects every descendant, so only the base MO reaches true, through the
                // equal-length check.
                if (scope == 0) {

                    // The DN is a superclass and should be rejected by specs.
                    return false;
                }

                // The scope is a positive number
                // now we have to check how many children the MO has below
                // the main MO
                char[] remaining = (moId.substring(baseMO.length() + 1))
                        .toCharArray();

                // Depth below the base is the number of commas plus one: with base "Equipment=1"
                // and moId "Equipment=1,Board=2,Port=3", the remainder "Board=2,Port=3" gives 2.
                int numberOfChildren = 1;

                for (int i = 0; i < remaining.length; i++) {
                    if (remaining[i] == ',') {
                        numberOfChildren++;
                    }
                }

                // For that example, scope 1 rejects the MO while scope 2 or more accepts it.
                if (numberOfChildren <= scope) {
                    return true;
                } else {
                    return false;
                }
            } // else, i.e. moId.startsWith(baseMO)
        }

        public boolean wantedType(String type) {

            // If the array is empty, do not reject anything
            if (typesAndAttributes.length == 0) {
                return true;
            }
            // Check if one of the types stored in the array is the same
            
            for (int i = 0; i < typesAndAttributes.length; i++) {
                // MO type names are compared without regard to case.
                if (type
                        .equalsIgnoreCase(typesAndAttributes[i].typeOfMO)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns the indices into attributes that the filter wants for this type: all of them
         * when the filter names no types, or when the matching entry lists no attributes.
         */
        public int[] getAttrOfInterest(String type, String[] attributes) {

            int[] indices = new int[0];
            
            // If no attributes are stated all are of interest
            if (typesAndAttributes.length == 0) {
                indices = new int[attributes.length];
                for (int i = 0; i < attributes.length; i++) {
                    indices[i] = i;
                }
                return indices;

            } else {

                // Check for attributes matching the types in the array
                for (int i = 0; i < typesAndAttributes.length; i++) {
                    // Only the first entry whose type matches is used; any later entry with the
                    // same type is ignored.
                    if (typesAndAttributes[i].typeOfMO
                            .equalsIgnoreCase(type)) {

                        // If the filter has no attributes filtering should be
                        // performed on type only
                        if (typesAndAttributes[i].attributes.length == 0) {
                            indices = new int[attributes.length];
                            for (int j = 0; j < attributes.length; j++) {
                                indices[j] = j;
                            }
                            return indices;

                        }

                        // Sized for the worst case where every attribute matches, then trimmed to
                        // size below.
                        int[] tempIndices = new int[attributes.length];
                        int size = 0;

                        for (int j = 0; j < attributes.length; j++) {

                            // Check for attributes of interest
                            for (int k = 0; k < typesAndAttributes[i].attributes.length; k++) {

                                // Example: attributes {"a","B","c"} with filter attributes
                                // {"b","C"} give indices {1,2}.
                                if (attributes[j]
                                        .equalsIgnoreCase(typesAndAttributes[i].attributes[k])) {

                                    tempIndices[size] = j;
                                    size++;
                                    break;
                                }
                            }
                        }
                        indices = new int[size];
                        for (int j = 0; j < size; j++) {

                            indices[j] = tempIndices[j];
                        }
                        return indices;
                    }
                }
            }

            // Reached only when no filter entry matches the type, which gives an empty array that
            // pushAVC treats as nothing to send.
            return indices;

        }
    }
}
