package se.elnolia.crbs.omf.mao.wrappers;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

/**
 * The OMF MAOs' access to the node's MO repository.
 */
public class MoRepositoryWrapper {

    /**
     * The MO with the local distinguished name, or null when there is none.
     */
    public ManagedObject lookup(final String ldn) {
        return MoRepository.instance().lookup(ldn);
    }

    /**
     * The MOs of the type; null when none of the type is registered.
     */
    public MoIterator lookupType(final String moType) {
        return MoRepository.instance().lookupType(moType);
    }
}
