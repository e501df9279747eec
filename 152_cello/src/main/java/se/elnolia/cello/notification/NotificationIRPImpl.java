package se.elnolia.cello.notification;

import java.util.Enumeration;
import java.util.Hashtable;

import org.mellatro.NotificationIRPConstDefs.SubscriptionState;
import org.mellatro.NotificationIRPConstDefs.SubscriptionStateHolder;
import org.mellatro.NotificationIRPSystem.AlreadySubscribed;
import org.mellatro.NotificationIRPSystem.AtLeastOneNotificationCategoryNotSupported;
import org.mellatro.NotificationIRPSystem.DetachException;
import org.mellatro.NotificationIRPSystem.GetSubscriptionStatus;
import org.mellatro.NotificationIRPSystem.InvalidParameter;
import org.mellatro.NotificationIRPSystem.ParameterNotSupported;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperationsOperations;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperationsPOATie;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumer;

import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * The Notification IRP servant: managers attach push consumers, and every alarm and event
 * notification is queued to each subscription's NotificationCommunicator. The only category
 * is "1z1", the domain of the node's notifications; an empty category list means all.
 */
public class NotificationIRPImpl implements _NotificationIRPOperationsOperations {

    static final String SERVICE_NAME = "NOTIFICATION_IRP_VERSION_1_1";

    private static final String CATEGORY = "1z1";

    private static NotificationIRPImpl instance = new NotificationIRPImpl();

    private int notificationId = 0;

    private long nextSubscriptionId = 1;

    /**
     * Key = subscription id as Long, value = Subscription.
     */
    private Hashtable subscriptions = new Hashtable();

    private NotificationIRPImpl() {
    }

    public static NotificationIRPImpl instance() {
        return instance;
    }

    /**
     * Connects the servant and binds it in the naming context, as AlarmService does for the
     * Alarm IRP. Called at start and after an ORB restart.
     */
    public static void init() throws Exception {
        _NotificationIRPOperationsPOATie tie = new _NotificationIRPOperationsPOATie(instance);
        CelloOrb.instance().connect(SERVICE_NAME, tie);
        NameComponent path[] = { new NameComponent(SERVICE_NAME, "") };
        CelloOrb.instance().rebind(path, CelloOrb.instance().servant_to_reference(tie));
    }

    public synchronized int getNotificationId() {
        return ++notificationId;
    }

    /**
     * Queues the event to every subscription.
     */
    public synchronized void notify(StructuredEvent event) {
        // A copy, since a full queue detaches its subscription from within enqueue.
        for (Enumeration e = ((Hashtable) subscriptions.clone()).elements(); e.hasMoreElements();) {
            ((Subscription) e.nextElement()).communicator.enqueue(event);
        }
    }

    /**
     * timeTick is the keep-alive period in minutes: a subscription whose status is not asked
     * within it is detached. Filter constraints are not supported.
     */
    public synchronized String attach_push(SequencePushConsumer consumer, int timeTick,
            String[] categories, String filter) throws AtLeastOneNotificationCategoryNotSupported,
            ParameterNotSupported, AlreadySubscribed, InvalidParameter {
        if (consumer == null) {
            throw new InvalidParameter("manager_reference");
        }
        if (filter != null && filter.length() > 0) {
            throw new ParameterNotSupported("filter");
        }
        for (int i = 0; i < categories.length; i++) {
            if (!CATEGORY.equals(categories[i])) {
                throw new AtLeastOneNotificationCategoryNotSupported();
            }
        }
        for (Enumeration e = subscriptions.elements(); e.hasMoreElements();) {
            if (((Subscription) e.nextElement()).consumer._is_equivalent(consumer)) {
                throw new AlreadySubscribed();
            }
        }
        long id = nextSubscriptionId++;
        Subscription subscription = new Subscription(consumer, timeTick,
                new NotificationCommunicator(consumer, id, timeTick));
        subscriptions.put(new Long(id), subscription);
        subscription.communicator.start();
        MessageLog.trace(5, getClass(), "Subscription " + id + " attached");
        return String.valueOf(id);
    }

    public synchronized void detach(org.omg.CORBA.Object consumer, String subscriptionId)
            throws InvalidParameter, DetachException {
        Subscription subscription = lookup(subscriptionId);
        if (subscription == null || !subscription.consumer._is_equivalent(consumer)) {
            throw new InvalidParameter("subscription_id");
        }
        subscriptions.remove(new Long(subscriptionId));
        subscription.communicator.stopSubscription();
        MessageLog.trace(5, getClass(), "Subscription " + subscriptionId + " detached");
    }

    /**
     * Also the manager's keep-alive: restarts the subscription's watchdog.
     */
    public synchronized String[] get_subscription_status(String subscriptionId,
            StringHolder filterInEffect, SubscriptionStateHolder state, IntHolder timeTick)
            throws GetSubscriptionStatus {
        Subscription subscription = lookup(subscriptionId);
        if (subscription == null) {
            throw new GetSubscriptionStatus("No subscription " + subscriptionId);
        }
        subscription.communicator.restartTimer();
        filterInEffect.value = "";
        state.value = SubscriptionState.Active;
        timeTick.value = subscription.timeTick;
        return new String[] { CATEGORY };
    }

    private Subscription lookup(String subscriptionId) {
        try {
            return (Subscription) subscriptions.get(new Long(subscriptionId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static class Subscription {

        private final SequencePushConsumer consumer;

        private final int timeTick;

        private final NotificationCommunicator communicator;

        Subscription(SequencePushConsumer consumer, int timeTick,
                NotificationCommunicator communicator) {
            this.consumer = consumer;
            this.timeTick = timeTick;
            this.communicator = communicator;
        }
    }
}
