/*
 * Keeps one OmfContext per OmfContextId. Each create builds a metadata finder from the given names
 * and a fresh repository wrapper, and wraps them in a new context. The creating method is
 * synchronized, so the duplicate check and the registration of the id are one step per factory.
 */
package se.elnolia.crbs.omf.omfapplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.crbs.omf.mao.commonif.LdnFinder;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataNames;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.attributes.manager.PmAttribute;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/**
 * Creates the OMF contexts, one per id, each over the MOM its MoMetaDataNames name. The first
 * context also puts the node's LdnFinder service in place.
 */
public class OmfContextFactory {

    /**
     * Keys are OmfContextId values, matched by their id string, so two ids built from the same
     * string count as one.
     */
    private final Map contexts = new HashMap();

    public synchronized OmfContext createOmfContext(final OmfContextId id, final PmAttribute pmAttribute,
            final MoMetaDataNames moMetaDataNames) throws IOException, OmfContextAlreadyExists,
            OmfContextCreateFailureException {
        if (contexts.containsKey(id)) {
            throw new OmfContextAlreadyExists("OMF context " + id + " already exists");
        }
        final MoMetaDataFinder finder = new MoMetaDataFinder(moMetaDataNames);
        final OmfContext context = new OmfContext(new GenericMaoContext(new MoRepositoryWrapper(), finder),
                pmAttribute);
        // Checking before adding means later contexts reuse the LdnFinder already registered
        // instead of adding another.
        if (ServiceLocatorFacade.getRepository().getService(LdnFinder.class) == null) {
            ServiceLocatorFacade.getRepository().addService(new LdnFinder(), LdnFinder.class, null);
        }
        // The id is stored only after everything above has succeeded, so a throw earlier leaves
        // the id free for a later try.
        contexts.put(id, context);
        return context;
    }
}
