/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): the start-up progress display.
 */
package se.elnolia.security.launcher;

public interface ProgressListenerInterface {
    void close();
}
