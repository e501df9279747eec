/*
 * Singleton that forwards each cipher and protocol query and subscribe request unchanged to the
 * CipherSubscriber singleton, returning its results.
 */
package se.elnolia.cello.support.corba;

import se.elnolia.cello.oms.CipherSubscriber;

public class CipherHelper {
    private static CipherHelper instance = new CipherHelper();

    public static CipherHelper instance() {
        return instance;
    }
    
   private CipherHelper()  {
       
   }
   
    /**
     * Returns the subscriber's current value; before its init runs, that value is the cached one.
     */
    public String getEnabledCiphers(String supportedCiphers) {
        return CipherSubscriber.getInstance().getEnabledCiphers(
                supportedCiphers);
    }

    public String getEnabledProtocols(String supportedProtocols) {
        return CipherSubscriber.getInstance().getEnabledProtocols(
                supportedProtocols);
    }

    public void sendIpomCsucjiTlsSubscribeReq(String supportedCiphers) {
        CipherSubscriber.getInstance().sendIpomCsucjiTlsSubscribeReq(
                supportedCiphers);
    }
    
    public void sendIpomCsucjiTlsSubscribeReq2(int tlsEffect, int tlsAuth, String cipherSuites, String protocols) {
        CipherSubscriber.getInstance().sendIpomCsucjiTlsSubscribeReq2(tlsEffect, tlsAuth, cipherSuites, protocols);
    }
}
