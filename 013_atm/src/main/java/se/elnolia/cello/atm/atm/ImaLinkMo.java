package se.elnolia.cello.atm.atm;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an ImaLink: one link of an ImaGroup, built on the PDH/SDH termination it
 * uses, kept in its FRO.
 */
public interface ImaLinkMo extends ManagedObject {
}
