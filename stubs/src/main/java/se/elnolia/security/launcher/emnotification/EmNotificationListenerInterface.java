/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): a receiver of the tools' events.
 */
package se.elnolia.security.launcher.emnotification;

public interface EmNotificationListenerInterface {
    void notificationFromEM(EmEventInterface event);
}
