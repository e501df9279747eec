/*
 * Stand-in for the node's cipher service client library (IP OAM TLS cipher settings), which is
 * not part of this program: requests to the service that holds the enabled TLS settings.
 */
package se.elnolia.security.cipher;

public interface CipherMgr {

    String getEnabledCiphers();

    String getEnabledProtocols();

    void registerSubscriber(CipherListener listener);

    void sendIpomCsucjiTlsSubscribeReq(String supportedCiphers);

    void sendIpomCsucjiTlsSubscribeReq2(int tlsEffect, int tlsAuth, String cipherSuites,
            String protocols);
}
