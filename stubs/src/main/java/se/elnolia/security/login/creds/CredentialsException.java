/*
 * Stand-in for the element-manager launcher's login service (sign-in): credentials could not be had.
 */
package se.elnolia.security.login.creds;

public class CredentialsException extends Exception {

    private static final long serialVersionUID = 1L;

    public CredentialsException(String message) {
        super(message);
    }
}
