package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An IPv4 interface as an IpHostLink uses it: the subnet its address must lie in, the MOs that
 * reserve it, and the router addresses an IpHostLink's assignIpAddress gives it.
 */
public interface IpInterfaceBuildIF {

    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

    void checkIfIpAddressInSubnet(IpAddress newIpAddr, Coordinator coordinator)
            throws MoAccessException;

    void helpAssignIpAddress(int newPrefixLen, HostIpAddress newIpForRouter0,
            HostIpAddress newIpForRouter1, HostIpAddress newIpForRouter2,
            HostIpAddress newIpForLowActive, IpHostLinkMo ipHostLinkMo, Coordinator coordinator)
            throws MoAccessException;
}
