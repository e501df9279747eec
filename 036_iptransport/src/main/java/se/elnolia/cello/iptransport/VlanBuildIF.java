package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * A Vlan MO as the IP interfaces that refer to it (vlanRef) see it.
 */
public interface VlanBuildIF extends ManagedObject {
}
