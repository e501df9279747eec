package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO with the operationalState attribute.
 */
public interface OperationalState {

    int getOperationalState(Coordinator coordinator) throws MoAccessException;
}
