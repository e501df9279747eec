/*
 * Merges the ManagedObject, SU_Access and SubrackProdTypeMoSU_Access1 interfaces into one type and
 * adds no members of its own.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

public interface SubrackProdTypeMoSU_Access extends
ManagedObject,
SU_Access,
SubrackProdTypeMoSU_Access1
{
    /* INTENTIONALLY NOTHING ! */
}
