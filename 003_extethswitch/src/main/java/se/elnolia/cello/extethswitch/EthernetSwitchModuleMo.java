package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchModule;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The EthernetSwitchModule managed object as its factory, its peers and the framework see it.
 */
public interface EthernetSwitchModuleMo extends ManagedObject, EthernetSwitchModule {
}
