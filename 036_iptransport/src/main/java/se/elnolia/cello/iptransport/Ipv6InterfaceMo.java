package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.Ipv6Interface;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Ipv6Interface managed object as its factory, its peers and the framework see it.
 */
public interface Ipv6InterfaceMo extends ManagedObject, Ipv6Interface {
}
