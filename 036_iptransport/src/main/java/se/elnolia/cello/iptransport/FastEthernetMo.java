package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.FastEthernet;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The FastEthernet managed object as its factory, its peers and the framework see it.
 */
public interface FastEthernetMo extends ManagedObject, FastEthernet {
}
