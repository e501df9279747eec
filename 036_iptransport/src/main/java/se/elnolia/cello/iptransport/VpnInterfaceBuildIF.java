/*
 * Declares the operations a VpnInterface managed object, which can also be reserved, offers to
 * other objects: checking an address against its subnet, reporting its network address, prefix
 * length, FRO id and reference, helping assign a VPN address, and listing the objects that reserve
 * it. Each call goes through a Coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterfaceBuildIF extends ManagedObject, Reservable {
	
	/**
	 * MOM Type Name.
	 */
	String TYPE_NAME = "VpnInterface";
	
	void checkIfIpAddressInSubnet(IpAddress ipAddress, Coordinator coordinator)
			throws MoAccessException;

	NetworkAddress getNetworkAddress(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns an FRO reference.
	 */
	ManagedObject getIpAccessHostEtRef(Coordinator coordinator)
			throws MoAccessException;

	int getFroId(Coordinator coordinator) throws MoAccessException;

	void helpAssignVpnAddress(int vpNid, IpAddress address,
			Coordinator coordinator) throws MoAccessException;

	ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException;

	int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;
}
