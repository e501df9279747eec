/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own Alarm IRP and Notification IRP (the CORBA
 * services that 011_se's support.proxy.AlarmServiceFacade also uses). Only the members the tools call.
 */
package se.elnolia.cello.neal.fm;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerPOA;

/** A subscription to the node's alarm notifications; it hands them to its consumer by type. */
public class FmSubscription extends SequencePushConsumerPOA {

    private final FmService service;
    private final FmNotificationConsumer consumer;
    SequencePushConsumer reference;
    String subscriptionId;

    FmSubscription(FmService service, FmNotificationConsumer consumer) {
        this.service = service;
        this.consumer = consumer;
    }

    public void push_structured_events(StructuredEvent[] events) {
        for (StructuredEvent event : events) {
            String type = event.header.fixed_header.event_name;
            if ("x1".equals(type)) {
                consumer.notifyNewAlarm(new Alarm(event));
            } else if ("x2".equals(type)) {
                consumer.notifyChangedAlarm(new Alarm(event));
            } else if ("x3".equals(type)) {
                consumer.notifyAckStateChanged(new Alarm(event));
            } else if ("x4".equals(type)) {
                consumer.notifyClearedAlarm(new Alarm(event));
            } else if ("x5".equals(type)) {
                consumer.alarmListRebuilt(service.getNode());
            } else {
                consumer.notifyEvent(new Event(event));
            }
        }
    }

    public void disconnect_sequence_push_consumer() {
        consumer.notifyDisconnected();
    }

    public void offer_change(EventType[] added, EventType[] removed) {
    }

    /** Ends the subscription at the node; no more notifications reach the consumer. */
    public void cancel() {
        service.cancel(this);
    }
}
