/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): an event tools send each other through the launcher.
 */
package se.elnolia.security.launcher.emnotification;

public interface EmEventInterface {
    String getType();

    long getTimestamp();

    Object getUserData();
}
