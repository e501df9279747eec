package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MAO whose PM counters are read from its FRO through a generic PM FRO proxy.
 */
public interface GenPmMao extends GenericPmInterface {

    int getFroId(Coordinator coordinator) throws MoAccessException;

    boolean hasPdfActivationAttribute() throws MoAccessException;
}
