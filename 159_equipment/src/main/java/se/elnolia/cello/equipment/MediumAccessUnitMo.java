package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.MediumAccessUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The MediumAccessUnit managed object as its factory, its peers and the framework see it.
 */
public interface MediumAccessUnitMo extends ManagedObject, MediumAccessUnit {
}
