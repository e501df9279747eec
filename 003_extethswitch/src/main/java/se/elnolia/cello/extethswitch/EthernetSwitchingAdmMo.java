package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchingAdm;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The EthernetSwitchingAdm managed object as its factory, its peers and the framework see it.
 */
public interface EthernetSwitchingAdmMo extends ManagedObject, EthernetSwitchingAdm {
}
