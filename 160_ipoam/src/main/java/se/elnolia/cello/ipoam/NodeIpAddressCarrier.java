package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A child of the Ip MO (IpHostLink, EthernetLink) whose first IPv4 or IPv6 address the Ip MO
 * shows as nodeIpAddress / nodeIpv6Address when its interfaceName is the Ip MO's
 * nodeInterfaceName / nodeIpv6InterfaceName.
 */
public interface NodeIpAddressCarrier {

    public String getInterfaceName(Coordinator coordinator) throws MoAccessException;

    public String getIpv4Address(Coordinator coordinator) throws MoAccessException;

    public String getIpv6Address(Coordinator coordinator) throws MoAccessException;
}
