/*
 * Notification subscriber called when an ORB restart is initiated.
 */
package se.elnolia.cello.moframework.csnotifications;

public interface OrbRestartSubscriber extends CSNotificationSubscriber {
    void orbRestartInitiated();
}
