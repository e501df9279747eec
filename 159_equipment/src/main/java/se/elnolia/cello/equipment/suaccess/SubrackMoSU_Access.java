package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * SU access interface for the Subrack MO.
 **/
public interface SubrackMoSU_Access extends
ManagedObject,
SU_Access,
SubrackMoSU_Access1
{
    /* INTENTIONALLY NOTHING ! */
}
