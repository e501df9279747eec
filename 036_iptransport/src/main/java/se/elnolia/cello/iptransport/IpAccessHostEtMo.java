package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * The IpAccessHostEt managed object as its factory, its peers and the framework see it.
 */
public interface IpAccessHostEtMo extends ManagedObject, IpAccessHostEt {
    int getFroId(Coordinator coordinator) throws MoAccessException;
}
