package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.Repertoire;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Repertoire MO data that software upgrade reads, sets and reserves.
 */
public interface RepertoireMoSU_Access1 extends Repertoire {

  public boolean getIsInstalled(Coordinator context) throws MoAccessException;

  public void setIsInstalled(boolean value, Coordinator context) throws MoAccessException;

  public void reserve(ManagedObject userId, Coordinator context) throws MoAccessException;

  public void release(ManagedObject userId, Coordinator context) throws MoAccessException;
}
