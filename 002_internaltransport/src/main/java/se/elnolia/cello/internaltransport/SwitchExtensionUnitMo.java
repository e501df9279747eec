package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.SwitchExtensionUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwitchExtensionUnit managed object as its factory, its peers and the framework see it.
 */
public interface SwitchExtensionUnitMo extends ManagedObject, SwitchExtensionUnit {
}
