package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpSyncRef;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpSyncRef managed object as its factory, its peers and the framework see it.
 */
public interface IpSyncRefMo extends ManagedObject, IpSyncRef {
}
