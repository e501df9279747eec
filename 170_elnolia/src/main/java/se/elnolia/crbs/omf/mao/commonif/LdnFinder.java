package se.elnolia.crbs.omf.mao.commonif;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.crbs.omf.mao.commonmo.mo.LdnProvider;

/**
 * The node's service (in the service repository under this class) that keeps the LDN of MOs by
 * their FRO type and id, as the OMF applications register them.
 */
public class LdnFinder implements LdnProvider {

    private final Map ldns = new HashMap();

    public synchronized void registerLdn(final int froType, final long froId, final String ldn) {
        ldns.put(froType + ":" + froId, ldn);
    }
}
