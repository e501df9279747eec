/*
 * Stand-in for the element-manager launcher's login service (sign-in): gives the one login of
 * this JVM.
 */
package se.elnolia.security.login;

public class LoginServicesFactory {

    private static final LoginServices LOGIN_SERVICES = new LoginServices();

    private LoginServicesFactory() {
    }

    public static LoginServices getLoginServices() {
        return LOGIN_SERVICES;
    }
}
