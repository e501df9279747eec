package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoFilter;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

/**
 * The node's MOs and MO factories as a collector action looks them up.
 */
public class CollectorMoAccessor {

    public MoIterator lookupType(String typeName) {
        return MoRepository.instance().lookupType(typeName);
    }

    public MoFactory lookupMoFactory(String typeName) {
        return MoFactoryMgr.instance().lookup(typeName);
    }

    /** The MOs of the whole tree that the filter accepts. */
    public MoIterator select(MoFilter filter) {
        return MoRepository.instance().select(MibMgr.instance().getMib().getRootMo(), -1, filter);
    }
}
