package se.elnolia.crbs.omf.omfapplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the OmfContextFactory of a name ("" for the node's own), the same one on each call.
 */
public final class OmfContextFactoryFactory {

    private static final Map FACTORIES = new HashMap();

    private OmfContextFactoryFactory() {
    }

    public static synchronized OmfContextFactory getOmfContextFactoryInstance(final String name) {
        OmfContextFactory factory = (OmfContextFactory) FACTORIES.get(name);
        if (factory == null) {
            factory = new OmfContextFactory();
            FACTORIES.put(name, factory);
        }
        return factory;
    }
}
