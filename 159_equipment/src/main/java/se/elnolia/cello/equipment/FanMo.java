package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.Fan;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Fan managed object as its factory, its peers and the framework see it.
 */
public interface FanMo extends ManagedObject, Fan {
}
