/*
 * Joins ManagedObject, SU_Access and ReliableProgramUniterMoSU_Access1 into one type and declares
 * no members of its own.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

public interface ReliableProgramUniterMoSU_Access extends ManagedObject,
		SU_Access, ReliableProgramUniterMoSU_Access1 {

}
