package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.PfmUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The PfmUnit managed object as its factory, its peers and the framework see it.
 */
public interface PfmUnitMo extends ManagedObject, PfmUnit {
}
