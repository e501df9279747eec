/*
 * Stand-in for the node's cipher service client library (IP OAM TLS cipher settings), which is
 * not part of this program. The service behind it holds the enabled cipher suites and
 * protocols; no operator setting of them exists here, so both stay "DEFAULT" (use what is
 * supported). A subscription is answered, on its own thread as the service's indication would
 * be, with the enabled lists sent to every registered listener.
 */
package se.elnolia.security.cipher;

import java.util.Vector;

public class CipherMgrFactory {

    private static final CipherMgr cipherMgr = new CipherService();

    private CipherMgrFactory() {
    }

    public static CipherMgr createCipherMgr() {
        return cipherMgr;
    }

    private static class CipherService implements CipherMgr {

        private final Vector listeners = new Vector();

        private String enabledCiphers = "DEFAULT";

        private String enabledProtocols = "DEFAULT";

        public synchronized String getEnabledCiphers() {
            return enabledCiphers;
        }

        public synchronized String getEnabledProtocols() {
            return enabledProtocols;
        }

        public void registerSubscriber(CipherListener listener) {
            listeners.addElement(listener);
        }

        public void sendIpomCsucjiTlsSubscribeReq(String supportedCiphers) {
            indicate(false);
        }

        public void sendIpomCsucjiTlsSubscribeReq2(int tlsEffect, int tlsAuth,
                String cipherSuites, String protocols) {
            indicate(true);
        }

        private void indicate(final boolean withProtocols) {
            final String ciphers = getEnabledCiphers();
            final String protocols = getEnabledProtocols();
            new Thread("CipherIndication") {
                public void run() {
                    Object[] all = listeners.toArray();
                    for (int i = 0; i < all.length; i++) {
                        if (withProtocols) {
                            ((CipherListener) all[i]).notifyCipherChanged(
                                    ciphers + "," + protocols,
                                    new java.util.StringTokenizer(ciphers, ",").countTokens());
                        } else {
                            ((CipherListener) all[i]).notifyCipherChanged(ciphers);
                        }
                    }
                }
            }.start();
        }
    }
}
