package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.Slot;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Slot managed object as its factory, its peers and the framework see it.
 */
public interface SlotMo extends ManagedObject, Slot {
}
