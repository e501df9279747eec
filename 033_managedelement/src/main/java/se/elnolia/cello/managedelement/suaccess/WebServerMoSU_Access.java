package se.elnolia.cello.managedelement.suaccess;

import se.elnolia.cello.managedelement.mom.WebServer;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SU access interface for the WebServer MO.
 */
public interface WebServerMoSU_Access extends ManagedObject, WebServer {

    /** @return the SwAllocation MO that reserves the WebServer MO, or null when none does */
    public ManagedObject getReservedSwAllocationMo(Coordinator aCoordinator) throws MoAccessException;
}
