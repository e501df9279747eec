/*
 * Stand-in for the element-manager single sign-on service (outside code, not part of this product): a login that failed.
 */
package se.elnolia.security.login;

public class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }

    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
