package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.ControlInterSwitchLink;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The ControlInterSwitchLink managed object as its factory, its peers and the framework see it.
 */
public interface ControlInterSwitchLinkMo extends ManagedObject, ControlInterSwitchLink {
}
