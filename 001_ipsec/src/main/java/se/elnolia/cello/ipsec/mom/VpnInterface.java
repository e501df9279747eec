/*
 * Declares the attribute names and accessors of a managed object whose type name is held in
 * TYPE_NAME. Every accessor takes a Coordinator and may throw MoAccessException. Only userLabel
 * has a setter; every other attribute is exposed through a getter alone.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterface 
{	
	public static final String TYPE_NAME = "VpnInterface";
	
    /**
     * Not every attribute-name constant has an accessor: VPN_INTERFACE_ID has none declared here.
     */
    public static final String	VPN_INTERFACE_ID = "VpnInterfaceId";
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String SUBNET = "subnet";
    public static final String NETWORK_PREFIX_LENGTH = "networkPrefixLength";
    /**
     * Inclusive bounds 1 to 31 for networkPrefixLength; the interface declares only a getter for
     * it, so no value is set through this interface.
     */
    public static final int NETWORK_PREFIX_LENGTH_MIN = 1;
    public static final int NETWORK_PREFIX_LENGTH_MAX = 31;
    public static final String PM_OUT_DROPPED_PACKETS_POLICY_CONTROL = "pmOutDroppedPacketsPolicyControl";
    public static final String RESERVED_BY = "reservedBy";
    public static final String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public String getSubnet(Coordinator coordinator) throws MoAccessException;

    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

    public int getPmOutDroppedPacketsPolicyControl(Coordinator coordinator) throws MoAccessException;

    /**
     * reservedBy yields an array of managed objects, whereas ipAccessHostEtRef yields a single
     * one.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException;

}
