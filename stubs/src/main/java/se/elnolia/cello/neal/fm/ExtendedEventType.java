/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own Alarm IRP and Notification IRP (the CORBA
 * services that 011_se's support.proxy.AlarmServiceFacade also uses). Only the members the tools call.
 */
package se.elnolia.cello.neal.fm;

/** The kind of a notification: its tag is the notification type the node sends (x1 ... x5, z1). */
public class ExtendedEventType {

    private final String tag;

    ExtendedEventType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
