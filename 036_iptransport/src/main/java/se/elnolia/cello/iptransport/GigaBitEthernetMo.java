package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.GigaBitEthernet;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * The GigaBitEthernet managed object as its factory, its peers and the framework see it.
 */
public interface GigaBitEthernetMo extends ManagedObject, GigaBitEthernet {
    int getFroId(Coordinator coordinator) throws MoAccessException;
}
