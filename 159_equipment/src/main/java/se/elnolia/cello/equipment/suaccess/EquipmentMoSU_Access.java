package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.mom.Equipment;
import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * SU access interface for the Equipment MO.
 */
public interface EquipmentMoSU_Access extends ManagedObject, SU_Access, Equipment {
}
