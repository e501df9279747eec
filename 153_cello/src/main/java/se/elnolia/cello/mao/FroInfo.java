package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO that has an FRO in the resource layer, and gives its id to the MOs that refer to it.
 */
public interface FroInfo {

    int getFroId(Coordinator coordinator) throws MoAccessException;
}
