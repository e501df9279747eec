/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): a tool could not be started.
 */
package se.elnolia.security.launcher;

public class LauncherException extends Exception {
    public LauncherException(String message) {
        super(message);
    }

    public LauncherException(String message, Throwable cause) {
        super(message, cause);
    }
}
