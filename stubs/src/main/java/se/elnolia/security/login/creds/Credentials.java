/*
 * Stand-in for the element-manager single sign-on service (outside code, not part of this product): the logged-in user's key and certificate chain.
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
