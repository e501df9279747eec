/*
 * Lookup contract for the MO repository. PmMisc uses lookup through it to read ManagedElement=1.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;

/**
 * Wrapper interface for MoRepository.
 */
public interface PmMoRepositoryWrapperI {
    public ManagedObject lookup(String ldn);

    public MoIterator lookupType(String moType);
}
