/*
 * Stand-in for the element-manager single sign-on service (outside code, not part of this product): hands out the one login service of this JVM.
 */
package se.elnolia.security.login;

public class LoginServicesFactory {
    private static final LoginServices LOGIN_SERVICES = new LoginServices();

    public static LoginServices getLoginServices() {
        return LOGIN_SERVICES;
    }
}
