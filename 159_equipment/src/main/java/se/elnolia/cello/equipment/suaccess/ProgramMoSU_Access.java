/*
 * Merges the ManagedObject, SU_Access and ProgramMoSU_Access1 interfaces into one type without
 * adding members.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

public interface ProgramMoSU_Access extends
ManagedObject,
SU_Access,
ProgramMoSU_Access1
{
    /* INTENTIONALLY NOTHING ! */
}
