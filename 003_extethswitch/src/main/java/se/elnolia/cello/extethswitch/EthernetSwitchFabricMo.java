package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchFabric;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The EthernetSwitchFabric managed object as its factory, its peers and the framework see it.
 */
public interface EthernetSwitchFabricMo extends ManagedObject, EthernetSwitchFabric {
}
