package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.PlugInUnit;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The PlugInUnit managed object as its factory, its peers and the framework see it.
 */
public interface PlugInUnitMo extends ManagedObject, PlugInUnit, PlugInUnitMaoi, Reservable {
}
