/*
 * Stand-in for the node's cipher service client library (IP OAM TLS cipher settings), which is
 * not part of this program: the listener that receives the enabled cipher suites and protocols.
 */
package se.elnolia.security.cipher;

public interface CipherListener {

    /**
     * receivedCiphers lists the enabled cipher suites, then the enabled protocols; the first
     * enabledCipherSuitesLen entries are cipher suites.
     */
    void notifyCipherChanged(String receivedCiphers, int enabledCipherSuitesLen);

    void notifyCipherChanged(String receivedCiphers);
}
