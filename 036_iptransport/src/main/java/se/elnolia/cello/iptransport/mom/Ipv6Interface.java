/*
 * Declares the attribute contract for an IPv6 interface managed object as typed getters and, for
 * writable attributes, setters, each taking a Coordinator and able to throw MoAccessException.
 * Each attribute has a String constant holding its name, and some also have MIN, MAX, LENGTH or
 * DEFAULT constants giving its bounds. Only userLabel, mtu, vid, vLan and trafficSchedulerRef have
 * setters. The reservedBy list, the state values, ethernetRef, interfaceName and the pm counters
 * are read through getters alone.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ipv6Interface
{
  /**
   * Both are plain string constants, and no accessor in this interface reads an Ipv6InterfaceId
   * value.
   */
  public static final String TYPE_NAME = "Ipv6Interface";
  public static final String IPV6_INTERFACE_ID = "Ipv6InterfaceId";
  
  /**
   * Returns an array of ManagedObject rather than a single reference, so callers must handle any
   * number of entries.
   */
  public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;
  
  public static final String RESERVED_BY = "reservedBy";
  public String getUserLabel(Coordinator tx) throws MoAccessException;
  public void setUserLabel(String value, Coordinator tx) throws MoAccessException;
  
  public static final String USER_LABEL = "userLabel";
  /**
   * A label's length must lie between 0 and 128 characters, and the default has length 0, which
   * the minimum admits.
   */
  public static final int USER_LABEL_MAX_LENGTH = 128;
  public static final int USER_LABEL_MIN_LENGTH = 0;
  public static final String USER_LABEL_DEFAULT = "";
  public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;
  
  public static final String AVAILABILITY_STATUS = "availabilityStatus";
  public int getMtu(Coordinator tx) throws MoAccessException;
  public void setMtu(int value, Coordinator tx) throws MoAccessException;
  
  public static final String MTU = "mtu";
  /**
   * These bounds are constants only and nothing in this interface applies them to setMtu. For
   * example, the default 1500 lies between 1280 and MTU_MAX.
   */
  public static final int MTU_MIN = 1280;
  public static final int MTU_MAX = 2018;
  public static final int MTU_DEFAULT = 1500;
  public int getOperationalState(Coordinator tx) throws MoAccessException;
  
  public static final String OPERATIONAL_STATE = "operationalState";
  public int getPmIpIfStatsOutDiscards(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_OUT_DISCARDS = "pmIpIfStatsOutDiscards";
  /**
   * The four HC counters come back as long, while the other pm counters are int, so narrowing
   * these to int would lose any count above Integer.MAX_VALUE.
   */
  public long getPmIpIfStatsHCInReceives(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_HCIN_RECEIVES = "pmIpIfStatsHCInReceives";
  public int getVid(Coordinator tx) throws MoAccessException;
  public void setVid(int value, Coordinator tx) throws MoAccessException;
  
  public static final String VID = "vid";
  /**
   * vid runs from 0 to 4094 with default 1, and nothing here ties a vid value to vLan being true.
   */
  public static final int VID_MIN = 0;
  public static final int VID_MAX = 4094;
  public static final int VID_DEFAULT = 1;
  public boolean getVLan(Coordinator tx) throws MoAccessException;
  public void setVLan(boolean value, Coordinator tx) throws MoAccessException;
  
  public static final String V_LAN = "vLan";
  public static final boolean V_LAN_DEFAULT = false;
  public ManagedObject getEthernetRef(Coordinator tx) throws MoAccessException;
  
  public static final String ETHERNET_REF = "ethernetRef";
  public String getInterfaceName(Coordinator tx) throws MoAccessException;
  
  public static final String INTERFACE_NAME = "interfaceName";
  public long getPmIpIfStatsHCInOctets(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_HCIN_OCTETS = "pmIpIfStatsHCInOctets";
  public long getPmIpIfStatsHCOutOctets(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_HCOUT_OCTETS = "pmIpIfStatsHCOutOctets";
  public long getPmIpIfStatsHCOutTransmits(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_HCOUT_TRANSMITS = "pmIpIfStatsHCOutTransmits";
  public int getPmIpIfStatsInHdrErrors(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_IN_HDR_ERRORS = "pmIpIfStatsInHdrErrors";
  public int getPmIpIfStatsInAddrErrors(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_IN_ADDR_ERRORS = "pmIpIfStatsInAddrErrors";
  public int getPmIpIfStatsInUnknownProtos(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_IN_UNKNOWN_PROTOS = "pmIpIfStatsInUnknownProtos";
  public int getPmIpIfStatsReasmReqds(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_REASM_REQDS = "pmIpIfStatsReasmReqds";
  public int getPmIpIfStatsReasmFails(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_REASM_FAILS = "pmIpIfStatsReasmFails";
  public int getPmIpIfStatsInDiscards(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_IN_DISCARDS = "pmIpIfStatsInDiscards";
  public int getPmIpIfStatsOutFragCreates(Coordinator tx) throws MoAccessException;
  
  public static final String PM_IP_IF_STATS_OUT_FRAG_CREATES = "pmIpIfStatsOutFragCreates";
  public int getPmUdpIfStatsInError(Coordinator tx) throws MoAccessException;
  
  public static final String PM_UDP_IF_STATS_IN_ERROR = "pmUdpIfStatsInError";
  /**
   * The setter takes the same ManagedObject type the getter returns, so a value read can be
   * written back unchanged.
   */
  public ManagedObject getTrafficSchedulerRef(Coordinator tx) throws MoAccessException;
  
  public void setTrafficSchedulerRef(ManagedObject value, Coordinator tx) throws MoAccessException;
  
  public static final String TRAFFIC_SCHEDULER_REF = "trafficSchedulerRef";
}
