package se.elnolia.cello.pmapp.fropxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the PM FRO proxies that have been started.
 */
public class GenericPmFroProxyFactory {

    private final List proxies = new ArrayList();

    public synchronized void add(GenericPmFroProxy proxy) {
        proxies.add(proxy);
    }

    /**
     * @return the proxy for the (extended) MO type, or null
     */
    public synchronized GenericPmFroProxy lookupByMoType(String moType) {
        for (int i = 0; i < proxies.size(); i++) {
            GenericPmFroProxy proxy = (GenericPmFroProxy) proxies.get(i);
            if (proxy.supportsMoType(moType)) {
                return proxy;
            }
        }
        return null;
    }

    /**
     * @return the proxy for the FRO type, or null
     */
    public synchronized GenericPmFroProxy lookupByFroType(int froType) {
        for (int i = 0; i < proxies.size(); i++) {
            GenericPmFroProxy proxy = (GenericPmFroProxy) proxies.get(i);
            if (proxy.getFroType() == froType) {
                return proxy;
            }
        }
        return null;
    }
}
