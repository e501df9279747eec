package se.elnolia.cello.csnotification;

import ConfigExtended.ConfigNotification;

/**
 * A queued configuration notification with the size of the attribute values it carries.
 */
class ConfigNotificationWrapper {

    private final long size;

    private final ConfigNotification notification;

    ConfigNotificationWrapper(long size, ConfigNotification notification) {
        this.size = size;
        this.notification = notification;
    }

    long getSize() {
        return size;
    }

    ConfigNotification getNotification() {
        return notification;
    }
}
