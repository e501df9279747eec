package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.mom.PiuType;

/**
 * Managed object type for a PiuType. Other load modules read a plug-in unit's type through it,
 * for example its role.
 */
public interface PiuTypeMo extends ManagedObject, PiuType {
}
