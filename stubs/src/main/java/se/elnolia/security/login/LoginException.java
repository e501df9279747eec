/*
 * Stand-in for the element-manager launcher's login service (sign-in): its login failure.
 */
package se.elnolia.security.login;

public class LoginException extends Exception {

    private static final long serialVersionUID = 1L;

    public LoginException(String message) {
        super(message);
    }

    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
