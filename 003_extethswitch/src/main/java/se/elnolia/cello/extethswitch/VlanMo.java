package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.Vlan;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Vlan managed object as its factory, its peers and the framework see it.
 */
public interface VlanMo extends ManagedObject, Vlan, FroInfo, Reservable {
}
