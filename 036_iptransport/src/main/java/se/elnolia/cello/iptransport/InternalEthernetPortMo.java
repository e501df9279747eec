package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.InternalEthernetPort;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The InternalEthernetPort managed object as its factory, its peers and the framework see it.
 */
public interface InternalEthernetPortMo extends ManagedObject, InternalEthernetPort {
}
