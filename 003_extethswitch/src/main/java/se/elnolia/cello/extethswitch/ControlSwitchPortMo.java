package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.ControlSwitchPort;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The ControlSwitchPort managed object as its factory, its peers and the framework see it.
 */
public interface ControlSwitchPortMo extends ManagedObject, ControlSwitchPort {
}
