package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The SwAllocation MO data that software upgrade reads.
 */
public interface SwAllocationMoSU_Access1 {

  public ManagedObject[] getRepertoireList(Coordinator aCoordinator) throws MoAccessException;

  public ManagedObject[] getSlotList(Coordinator aCoordinator) throws MoAccessException;

  public int getRole(Coordinator aCoordinator) throws MoAccessException;
}
