/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own Alarm IRP and Notification IRP (the CORBA
 * services that 011_se's support.proxy.AlarmServiceFacade also uses). Only the members the tools call.
 */
package se.elnolia.cello.neal.fm;

import org.omg.CosNotification.StructuredEvent;

/** An alarm of the node: g probable cause, h perceived severity, i alarm id, k ack state. */
public class Alarm extends Event {

    Alarm(StructuredEvent event) {
        super(event);
    }

    public String getAlarmId() {
        return property("i");
    }

    public int getProbableCauseDef() {
        return Integer.parseInt(property("g"));
    }

    public int getPerceivedSeverityDef() {
        return shortProperty("h");
    }
}
