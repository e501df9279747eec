package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessHostGpb;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpAccessHostGpb managed object as its factory, its peers and the framework see it.
 */
public interface IpAccessHostGpbMo extends ManagedObject, IpAccessHostGpb {
}
