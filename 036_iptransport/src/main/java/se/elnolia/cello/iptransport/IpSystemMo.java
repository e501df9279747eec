package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpSystem;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpSystem managed object as its factory, its peers and the framework see it.
 */
public interface IpSystemMo extends ManagedObject, IpSystem {
}
