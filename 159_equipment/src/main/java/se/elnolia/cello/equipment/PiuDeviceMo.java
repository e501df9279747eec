package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.PiuDevice;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The PiuDevice managed object as its factory, its peers and the framework see it.
 */
public interface PiuDeviceMo extends ManagedObject, PiuDevice {
}
