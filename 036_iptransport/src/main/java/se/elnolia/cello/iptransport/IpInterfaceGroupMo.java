package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpInterfaceGroup;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpInterfaceGroup managed object as its factory, its peers and the framework see it.
 */
public interface IpInterfaceGroupMo extends ManagedObject, IpInterfaceGroup {
}
