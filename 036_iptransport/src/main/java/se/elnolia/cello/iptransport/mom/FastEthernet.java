/*
 * Declares the managed-object contract for a Fast Ethernet interface. String constants name the
 * type and each attribute, and numeric constants bound mtu and networkPrefixLength. The getters
 * read the attributes under a Coordinator and declare MoAccessException. Only userLabel,
 * administrativeState, defaultRouter and mtu have setters; the state, addressing, reservation and
 * pmIf counter attributes are read-only.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface FastEthernet {

  // Type name and attribute names

  String TYPE_NAME                          = "FastEthernet";

  String FAST_ETHERNET_ID                   = "FastEthernetId";

  String USER_LABEL                         = "userLabel";
  /**
   * The userLabel bounds and empty default match those on the other managed-object interfaces in
   * this package.
   */
  int USER_LABEL_MAX_LENGTH                 = 128;
  int USER_LABEL_MIN_LENGTH                 = 0;
  String USER_LABEL_DEFAULT                 = "";

  String OPERATIONAL_STATE                  = "operationalState";

  String AVAILABILITY_STATUS                = "availabilityStatus";

  String ADMINISTRATIVE_STATE               = "administrativeState";

  String RESERVED_BY                        = "reservedBy";

  String MAC_ADDRESS                        = "macAddress";

  String SUBNET                             = "subnet";

  String DEFAULT_ROUTER                     = "defaultRouter";

  String MTU                                = "mtu";
  /**
   * mtu ranges from 64 to 1500, and its default equals the maximum, 1500.
   */
  int MTU_MIN = 64,                         MTU_MAX = 1500,                         MTU_DEFAULT = 1500;

  String NETWORK_PREFIX_LENGTH              = "networkPrefixLength";
  /**
   * networkPrefixLength has bounds from 0 to 30 but no default constant, and the interface offers
   * only a getter for it.
   */
  int NETWORK_PREFIX_LENGTH_MIN = 0,        NETWORK_PREFIX_LENGTH_MAX = 30;

  /**
   * The pmIf constants below name counter attributes, and each has one matching int getter further
   * down.
   */
  String PM_IF_IN_ERRORS                    = "pmIfInErrors";

  String PM_IF_IN_UCAST_PKTS                = "pmIfInUcastPkts";

  String PM_IF_OUT_UCAST_PKTS               = "pmIfOutUcastPkts";

  String PM_IF_IN_DISCARDS                  = "pmIfInDiscards";

  String PM_IF_IN_UNKNOWN_PROTOS            = "pmIfInUnknownProtos";

  String PM_IF_OUT_ERRORS                   = "pmIfOutErrors";

  String PM_IF_OUT_DISCARDS                 = "pmIfOutDiscards";

  String PM_IF_IN_MULTICAST_PKTS            = "pmIfInMulticastPkts";

  String PM_IF_IN_BROADCAST_PKTS            = "pmIfInBroadcastPkts";

  String PM_IF_OUT_MULTICAST_PKTS           = "pmIfOutMulticastPkts";

  String PM_IF_OUT_BROADCAST_PKTS           = "pmIfOutBroadcastPkts";

  /**
   * The octet totals are split into separate Lo and Hi attributes for each direction, and each
   * half is read on its own as an int.
   */
  String PM_IF_IN_OCTETS_LO                 = "pmIfInOctetsLo";

  String PM_IF_OUT_OCTETS_LO                = "pmIfOutOctetsLo";

  String PM_IF_IN_OCTETS_HI                 = "pmIfInOctetsHi";

  String PM_IF_OUT_OCTETS_HI                = "pmIfOutOctetsHi";

  String getUserLabel(Coordinator coord) throws MoAccessException;
  void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

  /**
   * operationalState and availabilityStatus are read-only int codes, whereas administrativeState,
   * below, can be both read and set.
   */
  int getOperationalState(Coordinator coord) throws MoAccessException;

  int getAvailabilityStatus(Coordinator coord) throws MoAccessException;

  int getAdministrativeState(Coordinator coord) throws MoAccessException;
  /**
   * This is the only state attribute on this interface that can be written.
   */
  void setAdministrativeState(int administrativeState, Coordinator coord) throws MoAccessException;

  /**
   * reservedBy returns the managed objects holding this interface and has no setter, as on
   * AccessControlList.
   */
  ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException;

  /**
   * macAddress and subnet are read-only strings, while defaultRouter also has a setter.
   */
  String getMacAddress(Coordinator coord) throws MoAccessException;

  String getSubnet(Coordinator coord) throws MoAccessException;

  String getDefaultRouter(Coordinator coord) throws MoAccessException;
  void setDefaultRouter(String defaultRouter, Coordinator coord) throws MoAccessException;

  int getMtu(Coordinator coord) throws MoAccessException;
  /**
   * Callers are expected to keep mtu within MTU_MIN and MTU_MAX, 64 to 1500.
   */
  void setMtu(int mtu, Coordinator coord) throws MoAccessException;

  int getNetworkPrefixLength(Coordinator coord) throws MoAccessException;

  /**
   * All pmIf counters are read as single int values, not as the long arrays DscpGroup uses, and
   * none of them has a setter.
   */
  int getPmIfInErrors(Coordinator coord) throws MoAccessException;

  int getPmIfInUcastPkts(Coordinator coord) throws MoAccessException;

  int getPmIfOutUcastPkts(Coordinator coord) throws MoAccessException;

  int getPmIfInDiscards(Coordinator coord) throws MoAccessException;

  int getPmIfInUnknownProtos(Coordinator coord) throws MoAccessException;

  int getPmIfOutErrors(Coordinator coord) throws MoAccessException;

  int getPmIfOutDiscards(Coordinator coord) throws MoAccessException;

  int getPmIfInMulticastPkts(Coordinator coord) throws MoAccessException;

  int getPmIfInBroadcastPkts(Coordinator coord) throws MoAccessException;

  int getPmIfOutMulticastPkts(Coordinator coord) throws MoAccessException;

  int getPmIfOutBroadcastPkts(Coordinator coord) throws MoAccessException;

  /**
   * Reading the full in or out octet count takes two calls, one for the Lo half and one for the Hi
   * half.
   */
  int getPmIfInOctetsLo(Coordinator coord) throws MoAccessException;

  int getPmIfOutOctetsLo(Coordinator coord) throws MoAccessException;

  int getPmIfInOctetsHi(Coordinator coord) throws MoAccessException;

  int getPmIfOutOctetsHi(Coordinator coord) throws MoAccessException;

}
