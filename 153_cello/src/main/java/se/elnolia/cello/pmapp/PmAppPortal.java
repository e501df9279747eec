package se.elnolia.cello.pmapp;

import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyFactory;
import se.elnolia.cello.support.thread.ActionListener;

/**
 * The PM application of the MAOs: it reads their counters from the FROs through generic PM FRO
 * proxies.
 */
public interface PmAppPortal {

    /**
     * Starts PM for an (extended) MO type whose counters the FRO services named keep.
     */
    void startProxy(String moType, String[] serviceNames);

    /**
     * @return whether PM has been started for the MO type
     */
    boolean hasGenericPmProxy(String moType);

    GenericPmFroProxyFactory getGenericPmFroProxyFactory();

    /**
     * @return the listener that the MAOs send their ObjectLifeCycleEvents to
     */
    ActionListener getMoLifeCycleListener();
}
