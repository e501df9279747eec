/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): a tool that reports start-up progress.
 */
package se.elnolia.security.launcher;

public interface ProgressUpdaterInterface {
    void setProgressListener(ProgressListenerInterface listener);
}
