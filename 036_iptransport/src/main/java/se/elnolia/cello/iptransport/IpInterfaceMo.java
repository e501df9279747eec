package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpInterface;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * The IpInterface managed object as its factory, its peers and the framework see it.
 */
public interface IpInterfaceMo extends ManagedObject, IpInterface {
    int getFroId(Coordinator coordinator) throws MoAccessException;
}
