/*
 * The one factory operation by which software upgrade creates a PiuType MO under a parent from an
 * attribute list and an identity, with a Coordinator.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PiuType MO factory operation that software upgrade uses.
 */
public interface PiuTypeMoFactorySU_Access1 {

  public ManagedObject createMoAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity,
      Coordinator aCoordinator) throws MoAccessException;
}
