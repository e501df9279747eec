package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.AppUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The AppUnit managed object as its factory, its peers and the framework see it.
 */
public interface AppUnitMo extends ManagedObject, AppUnit {
}
