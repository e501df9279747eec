package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.SwitchModule;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwitchModule managed object as its factory, its peers and the framework see it.
 */
public interface SwitchModuleMo extends ManagedObject, SwitchModule {
}
