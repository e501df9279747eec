package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.Subrack;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Subrack managed object as its factory, its peers and the framework see it.
 */
public interface SubrackMo extends ManagedObject, Subrack {
}
