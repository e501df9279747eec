package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.mom.Fan;
import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * SU access interface for the Fan MO.
 */
public interface FanMoSU_Access extends ManagedObject, SU_Access, Fan {
}
