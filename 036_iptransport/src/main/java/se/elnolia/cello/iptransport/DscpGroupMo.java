package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.DscpGroup;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The DscpGroup managed object as its factory, its peers and the framework see it.
 */
public interface DscpGroupMo extends ManagedObject, DscpGroup {
}
