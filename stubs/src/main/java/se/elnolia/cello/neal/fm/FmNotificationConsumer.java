/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own Alarm IRP and Notification IRP (the CORBA
 * services that 011_se's support.proxy.AlarmServiceFacade also uses). Only the members the tools call.
 */
package se.elnolia.cello.neal.fm;

import se.elnolia.cello.neal.Node;

/** Receives the node's alarm notifications of a subscription. */
public interface FmNotificationConsumer {

    void notifyNewAlarm(Alarm alarm);

    void notifyChangedAlarm(Alarm alarm);

    void notifyAckStateChanged(Alarm alarm);

    void notifyClearedAlarm(Alarm alarm);

    void alarmListRebuilt(Node node);

    void notifyEvent(Event event);

    void notifyDisconnected();

    void notifySubscriptionLost();
}
