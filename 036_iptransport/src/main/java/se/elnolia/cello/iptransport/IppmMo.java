package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.Ippm;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Ippm managed object as its factory, its peers and the framework see it.
 */
public interface IppmMo extends ManagedObject, Ippm {
}
