package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An IP interface MO as IpValidator reads it: the subnet the interface is on.
 */
public interface IpInterface {

	NetworkAddress getNetworkAddress(Coordinator coordinator) throws MoAccessException;
}
