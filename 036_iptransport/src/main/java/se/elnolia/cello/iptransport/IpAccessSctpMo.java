package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessSctp;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * The IpAccessSctp managed object as its factory, its peers and the framework see it.
 */
public interface IpAccessSctpMo extends ManagedObject, IpAccessSctp {
    String getIpAccessSctpId(Coordinator coordinator) throws MoAccessException;

    boolean getPortDistribution(Coordinator coordinator) throws MoAccessException;
}
