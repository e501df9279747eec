package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpMux;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpMux managed object as its factory, its peers and the framework see it.
 */
public interface IpMuxMo extends ManagedObject, IpMux {
}
