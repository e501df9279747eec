package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.Cbu;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Cbu managed object as its factory, its peers and the framework see it.
 */
public interface CbuMo extends ManagedObject, Cbu {
}
