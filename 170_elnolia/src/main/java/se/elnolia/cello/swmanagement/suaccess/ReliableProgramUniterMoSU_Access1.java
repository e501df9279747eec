/*
 * Adds to the ReliableProgramUniter MO type one read of the MO's id.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.ReliableProgramUniter;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The ReliableProgramUniter MO data that software upgrade reads.
 */
public interface ReliableProgramUniterMoSU_Access1 extends ReliableProgramUniter {

  /**
   * The read runs within the caller's transaction coordinator, and access failures surface as
   * MoAccessException.
   */
  public String getReliableProgramUniterId(Coordinator aCoordinator) throws MoAccessException;
}
