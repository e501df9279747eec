/*
 * Stand-in for the element-manager launcher's login service (sign-in), no sign-in server: login()
 * opens the user's PKCS#12 key store named by the system properties
 * se.elnolia.security.login.keystore and se.elnolia.security.login.password and keeps its first
 * key entry as the user's credentials.
 */
package se.elnolia.security.login;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Collections;

import se.elnolia.security.login.creds.Credentials;
import se.elnolia.security.login.creds.CredentialsException;

public class LoginServices {

    private String title;
    private Credentials credentials;

    public void setTitle(String title) {
        this.title = title;
    }

    public synchronized void login() throws LoginException {
        if (credentials != null) {
            throw new LoginException("Already logged in");
        }
        String file = System.getProperty("se.elnolia.security.login.keystore");
        if (file == null) {
            throw new LoginException(title + ": no key store is set (se.elnolia.security.login.keystore)");
        }
        char[] password = System.getProperty("se.elnolia.security.login.password", "").toCharArray();
        try (InputStream in = new FileInputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            for (String alias : Collections.list(store.aliases())) {
                if (store.isKeyEntry(alias)) {
                    credentials = new Credentials((PrivateKey) store.getKey(alias, password),
                            store.getCertificateChain(alias));
                    return;
                }
            }
            throw new LoginException("No key entry in " + file);
        } catch (IOException | GeneralSecurityException e) {
            throw new LoginException("Cannot open the key store " + file, e);
        }
    }

    public synchronized Credentials getCredentials() throws CredentialsException {
        if (credentials == null) {
            throw new IllegalStateException("Not logged in");
        }
        if (credentials.getCertificateChain() == null) {
            throw new CredentialsException("No certificate chain");
        }
        return credentials;
    }
}
