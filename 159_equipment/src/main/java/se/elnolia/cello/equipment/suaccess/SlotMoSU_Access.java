package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * SU access interface for the Slot MO.
 **/
public interface SlotMoSU_Access extends
ManagedObject,
SU_Access,
SlotMoSU_Access1
{
    /* INTENTIONALLY NOTHING ! */
}
