package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Interface SwAllocationMoSU_Access.
 */
public interface SwAllocationMoSU_Access extends ManagedObject, SU_Access, SwAllocationMoSU_Access1 {

}
