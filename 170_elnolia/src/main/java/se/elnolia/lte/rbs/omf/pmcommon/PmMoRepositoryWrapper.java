/*
 * Forwards MO lookups by LDN or by type to the MoRepository singleton, which is fetched on every
 * call. It sits behind PmMoRepositoryWrapperI, and in the shown code only PmWrapperProvider
 * constructs it.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

/**
 * This class is a wrapper for MoRepository.
 */

class PmMoRepositoryWrapper implements PmMoRepositoryWrapperI {

    public PmMoRepositoryWrapper() {
    }

    public ManagedObject lookup(String ldn) {
        return MoRepository.instance().lookup(ldn);
    }

    public MoIterator lookupType(String moType) {
        return MoRepository.instance().lookupType(moType);
    }
}
