package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.SwitchPortStp;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwitchPortStp managed object as its factory, its peers and the framework see it.
 */
public interface SwitchPortStpMo extends ManagedObject, SwitchPortStp {
}
