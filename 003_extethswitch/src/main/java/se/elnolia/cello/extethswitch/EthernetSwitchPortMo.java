package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchPort;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The EthernetSwitchPort managed object as its factory, its peers and the framework see it.
 */
public interface EthernetSwitchPortMo extends ManagedObject, EthernetSwitchPort {
}
