package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO whose PM counters are kept by a FRO.
 */
public interface GenericPmInterface {

    String getType();

    /**
     * @param moType the (possibly extended) MO type whose counters are asked for
     * @return the id of the FRO that keeps the counters
     */
    int getPmFroId(String moType, Coordinator coordinator) throws MoAccessException;

    boolean hasCounterActivationAttribute() throws MoAccessException;

    /**
     * @return whether counting is switched on, for MOs with a counterActivation attribute
     */
    boolean getCounterActivation(Coordinator coordinator) throws MoAccessException;
}
