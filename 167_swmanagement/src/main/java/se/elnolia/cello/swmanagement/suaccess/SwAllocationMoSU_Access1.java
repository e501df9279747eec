package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The SwAllocation MO data that software upgrade reads, and the actions through which it changes
 * the repertoires.
 */
public interface SwAllocationMoSU_Access1 {

  public ManagedObject[] getRepertoireList(Coordinator aCoordinator) throws MoAccessException;

  public ManagedObject[] getSlotList(Coordinator aCoordinator) throws MoAccessException;

  public String getRole(Coordinator aCoordinator) throws MoAccessException;

  public void actionAddRepertoires(ManagedObject[] aRepertoires, Coordinator aCoordinator) throws MoAccessException;

  public void actionDeleteAllRepertoires(Coordinator aCoordinator) throws MoAccessException;
}
