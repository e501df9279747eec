package se.elnolia.cello.moframework;

import se.elnolia.cello.csnotification.MosiNotificationReporter;
import se.elnolia.cello.moframework.csnotifications.NotificationElement;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class is responsible to send notifications to the NBI (North bound
 * interface). Notifications for AVC and MOC are sent via this class. It could
 * be used to support other notification as well.
 */
public class MosiNotificationSender {

    /**
     * Will send the mibPrefixValueChanged() message to all csnotification
     * listeners.
     * 
     * @param newValue
     *            The new MIB prefix value.
     */
    public static void mibPrefixValueChanged(String newValue) {
        // Sent directly, without tracing or a transaction.
        MosiNotificationReporter.instance().mibPrefixValueChanged(newValue);
    }

    /**
     * Will send the orbRestartInitiated() message to all csnotification
     * listeners.
     */
    public static void orbRestartInitiated() {
        MosiNotificationReporter.instance().orbRestartInitiated();
    }

    /**
     * Move creation information for the ObserverMgr.
     * 
     * @param ldn
     *            the concerned DN
     * @param mibPrefix
     *            the concerned SWMIB prefix
     */
    public static void moCreated(String ldn, String mibPrefix) {
        MessageLog.trace(5, MosiNotificationSender.class,
                "moCreated(), LDN=" + ldn);

        // The last argument selects the kind of notification. moCreated, moDeleted and moChanged
        // each pass their own code.
        NotificationElement elm = new NotificationElement(ldn, mibPrefix, NotificationElement.MOCREATED);
        // Creation, deletion and change all go through avcTopologyChange.
        MosiNotificationReporter.instance().avcTopologyChange(elm);
    }

    /**
     * Move deletion information for the ObserverMgr.
     * 
     * @param ldn
     *            the concerned MO DN.
     * @param mibPrefix
     *            the SWMIB prefix for the delete MO.
     */
    public static void moDeleted(String ldn, String mibPrefix) {
        MessageLog.trace(5, MosiNotificationSender.class,
                "moDeleted(), LDN=" + ldn);

        NotificationElement elm = new NotificationElement(ldn, mibPrefix, NotificationElement.MODELETED);
        MosiNotificationReporter.instance().avcTopologyChange(elm);
    }

    /**
     * Move change information for the ObserverMgr.
     * 
     * @param ldn
     *            the concerned DN.
     * @param mibPrefix
     *            the concerned SWMIB prefix.
     * @param names
     *            list of changed attribute names
     * @param values
     *            list of new attribute values
     */
    public static void moChanged(String ldn, String mibPrefix,
            String[] names, Object[] values) {
        MessageLog.trace(5, MosiNotificationSender.class,
                "moChanged(), LDN=" + ldn);

        // names and values are passed as given. No check is made that their lengths agree.
        NotificationElement elm = new NotificationElement(ldn, mibPrefix,
                names, values, NotificationElement.MOCHANGED);
        MosiNotificationReporter.instance().avcTopologyChange(elm);
    }

}
