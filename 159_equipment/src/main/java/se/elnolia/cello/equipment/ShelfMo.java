package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.Shelf;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Shelf managed object as its factory, its peers and the framework see it.
 */
public interface ShelfMo extends ManagedObject, Shelf {
}
