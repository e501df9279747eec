/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own Alarm IRP and Notification IRP (the CORBA
 * services that 011_se's support.proxy.AlarmServiceFacade also uses). Only the members the tools call.
 */
package se.elnolia.cello.neal.fm;

import org.mellatro.AlarmIRPSystem.AlarmInformationIteratorHolder;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperationsHelper;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperations;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperationsHelper;
import org.omg.CORBA.BooleanHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import se.elnolia.cello.neal.Node;

/** Fault management of one node: its alarm list and subscriptions to its alarm notifications. */
public class FmService {

    private static final String ALARM_IRP = "ALARM_IRP_VERSION_1_1";
    private static final String NOTIFICATION_IRP = "NOTIFICATION_IRP_VERSION_1_1";
    private static final String[] ALARM_CATEGORIES = { "1z1" };
    /** Minutes between the node's checks that the subscriber is alive. */
    private static final int TIME_TICK = 15;

    private final Node node;

    public FmService(Node node) {
        this.node = node;
    }

    Node getNode() {
        return node;
    }

    private org.omg.CORBA.Object resolve(String name) throws Exception {
        return node.getNamingContext().resolve(new NameComponent[] { new NameComponent(name, "") });
    }

    /** The node's active alarms. */
    public Alarm[] getAlarmList() {
        try {
            _AlarmIRPOperations alarmIrp = _AlarmIRPOperationsHelper.narrow(resolve(ALARM_IRP));
            StructuredEvent[] events = alarmIrp.get_alarm_list("", new BooleanHolder(), new AlarmInformationIteratorHolder());
            Alarm[] alarms = new Alarm[events.length];
            for (int i = 0; i < events.length; i++) {
                alarms[i] = new Alarm(events[i]);
            }
            return alarms;
        } catch (Exception e) {
            throw new IllegalStateException("The node's alarm list cannot be read: " + e, e);
        }
    }

    /** Subscribes the consumer to the node's alarm notifications. */
    public FmSubscription subscribe(FmNotificationConsumer consumer) {
        FmSubscription subscription = new FmSubscription(this, consumer);
        try {
            POA poa = POAHelper.narrow(node.getOrb().resolve_initial_references("RootPOA"));
            poa.the_POAManager().activate();
            subscription.reference = SequencePushConsumerHelper.narrow(poa.servant_to_reference(subscription));
            subscription.subscriptionId = notificationIrp().attach_push(subscription.reference, TIME_TICK, ALARM_CATEGORIES, "");
            return subscription;
        } catch (Exception e) {
            throw new IllegalStateException("No subscription to the node's alarms: " + e, e);
        }
    }

    private _NotificationIRPOperations notificationIrp() throws Exception {
        return _NotificationIRPOperationsHelper.narrow(resolve(NOTIFICATION_IRP));
    }

    void cancel(FmSubscription subscription) {
        try {
            notificationIrp().detach(subscription.reference, subscription.subscriptionId);
            POA poa = POAHelper.narrow(node.getOrb().resolve_initial_references("RootPOA"));
            poa.deactivate_object(poa.servant_to_id(subscription));
        } catch (Exception e) {
            throw new IllegalStateException("Subscription " + subscription.subscriptionId + " not ended: " + e, e);
        }
    }
}
