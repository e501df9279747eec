/*
 * Stand-in for the element-manager launcher's login service (sign-in): the logged-in user's
 * private key and certificate chain.
 */
package se.elnolia.security.login.creds;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public class Credentials {

    private final PrivateKey privateKey;
    private final Certificate[] certificateChain;

    public Credentials(PrivateKey privateKey, Certificate[] certificateChain) {
        this.privateKey = privateKey;
        this.certificateChain = certificateChain;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public Certificate[] getCertificateChain() {
        return certificateChain;
    }
}
