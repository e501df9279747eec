package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.SwitchStp;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwitchStp managed object as its factory, its peers and the framework see it.
 */
public interface SwitchStpMo extends ManagedObject, SwitchStp {
}
