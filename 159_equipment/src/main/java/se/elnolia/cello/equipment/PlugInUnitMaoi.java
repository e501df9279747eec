package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This interface defines a view of the PlugInUnitMo that only serves MAO-internal clients: the
 * MOs below a board that name the board's FRO to their own FROs.
 */
public interface PlugInUnitMaoi {

    /**
     * The FRO id of the board in the resource layer.
     */
    int getResourceId(Coordinator coordinator) throws MoAccessException;
}
