/*
 * Stand-in for the element-manager single sign-on service (outside code, not part of this product): the login takes the user's
 * key and certificate chain from a PKCS12 key store named by the system properties
 * se.elnolia.security.login.keystore and se.elnolia.security.login.password.
 */
package se.elnolia.security.login;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;

import se.elnolia.security.login.creds.Credentials;
import se.elnolia.security.login.creds.CredentialsException;

public class LoginServices {
    private String title;
    private KeyStore keyStore;
    private char[] password;

    public void setTitle(String title) {
        this.title = title;
    }

    public synchronized void login() throws LoginException {
        if (keyStore != null) {
            throw new LoginException("Already logged in");
        }
        String file = System.getProperty("se.elnolia.security.login.keystore");
        if (file == null) {
            throw new LoginException(title + ": no key store given (se.elnolia.security.login.keystore)");
        }
        char[] pw = System.getProperty("se.elnolia.security.login.password", "").toCharArray();
        try (FileInputStream in = new FileInputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, pw);
            keyStore = store;
            password = pw;
        } catch (Exception e) {
            throw new LoginException(title + ": cannot read " + file, e);
        }
    }

    public synchronized Credentials getCredentials() throws CredentialsException {
        if (keyStore == null) {
            throw new IllegalStateException("Not logged in");
        }
        try {
            for (String alias : java.util.Collections.list(keyStore.aliases())) {
                if (keyStore.isKeyEntry(alias)) {
                    return new Credentials((PrivateKey) keyStore.getKey(alias, password), keyStore.getCertificateChain(alias));
                }
            }
        } catch (Exception e) {
            throw new CredentialsException("Cannot read the key", e);
        }
        throw new CredentialsException("No key in the key store", null);
    }
}
