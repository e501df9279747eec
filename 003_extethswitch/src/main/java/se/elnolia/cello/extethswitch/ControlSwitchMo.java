package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.ControlSwitch;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The ControlSwitch managed object as its factory, its peers and the framework see it.
 */
public interface ControlSwitchMo extends ManagedObject, ControlSwitch {
}
