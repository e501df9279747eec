/*
 * Notification subscriber that is given the new MIB prefix value.
 */
package se.elnolia.cello.moframework.csnotifications;

public interface MibPrefixChangedSubscriber extends CSNotificationSubscriber {
    void mibPrefixValueChanged(String newValue);
}
