package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.Equipment;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Equipment managed object as its factory, its peers and the framework see it.
 */
public interface EquipmentMo extends ManagedObject, Equipment {
}
