/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): the launcher's event bus between tools.
 */
package se.elnolia.security.launcher.emnotification;

public interface EmNotificationServiceInterface {
    void sendNotification(EmEventInterface event);

    void addEmNotificationListener(EmNotificationListenerInterface listener);

    void removeEmNotificationListener(EmNotificationListenerInterface listener);
}
