package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessHostSpb;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpAccessHostSpb managed object as its factory, its peers and the framework see it.
 */
public interface IpAccessHostSpbMo extends ManagedObject, IpAccessHostSpb {
}
