/*
 * Stand-in for the element-manager single sign-on service (outside code, not part of this product): credentials that cannot be had.
 */
package se.elnolia.security.login.creds;

public class CredentialsException extends Exception {
    public CredentialsException(String message, Throwable cause) {
        super(message, cause);
    }
}
