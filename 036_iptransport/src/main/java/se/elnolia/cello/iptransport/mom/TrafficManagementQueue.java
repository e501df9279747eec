/*
 * Declares the attributes of a traffic management queue object, read and, where writable, set
 * through accessors that take a Coordinator and may throw MoAccessException. The writable ones are
 * userLabel, queueLength, queueWeight, dropMechanism and redProperties. The reservedBy list, the
 * pm counters and the occupancy values have getters only. redProperties is passed as a generic
 * Struct.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface TrafficManagementQueue
{
  public static final String TYPE_NAME = "TrafficManagementQueue";
  public static final String TRAFFIC_MANAGEMENT_QUEUE_ID = "TrafficManagementQueueId";
  
  public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;
  
  public static final String RESERVED_BY = "reservedBy";
  public String getUserLabel(Coordinator tx) throws MoAccessException;
  public void setUserLabel(String value, Coordinator tx) throws MoAccessException;
  
  public static final String USER_LABEL = "userLabel";
  public static final int USER_LABEL_MAX_LENGTH = 128;
  public static final int USER_LABEL_MIN_LENGTH = 0;
  public static final String USER_LABEL_DEFAULT = "";
  public int getQueueLength(Coordinator tx) throws MoAccessException;
  public void setQueueLength(int value, Coordinator tx) throws MoAccessException;
  
  public static final String QUEUE_LENGTH = "queueLength";
  public static final int QUEUE_LENGTH_MIN = 0;
  public static final int QUEUE_LENGTH_MAX = 6000000;
  /**
   * queueLength runs from 0 to 6000000 with default 1024000, and this interface does not bind
   * setQueueLength to these constants.
   */
  public static final int QUEUE_LENGTH_DEFAULT = 1024000;
  public int getQueueWeight(Coordinator tx) throws MoAccessException;
  public void setQueueWeight(int value, Coordinator tx) throws MoAccessException;
  
  public static final String QUEUE_WEIGHT = "queueWeight";
  public static final int QUEUE_WEIGHT_MIN = 1;
  public static final int QUEUE_WEIGHT_MAX = 100;
  /**
   * queueWeight starts at 1, not 0, and its default equals that minimum.
   */
  public static final int QUEUE_WEIGHT_DEFAULT = 1;
  public long getPmQueueOutOctets(Coordinator tx) throws MoAccessException;
  
  public static final String PM_QUEUE_OUT_OCTETS = "pmQueueOutOctets";
  /**
   * Out octets and out packets come back as long, while dropped packets, dropped octets and both
   * occupancy values are int.
   */
  public long getPmQueueOutPackets(Coordinator tx) throws MoAccessException;
  
  public static final String PM_QUEUE_OUT_PACKETS = "pmQueueOutPackets";
  public int getPmQueueDroppedPackets(Coordinator tx) throws MoAccessException;
  
  public static final String PM_QUEUE_DROPPED_PACKETS = "pmQueueDroppedPackets";
  public int getPmQueueDroppedOctets(Coordinator tx) throws MoAccessException;
  
  public static final String PM_QUEUE_DROPPED_OCTETS = "pmQueueDroppedOctets";
  public int getQueueOccupancyPackets(Coordinator tx) throws MoAccessException;
  
  public static final String QUEUE_OCCUPANCY_PACKETS = "queueOccupancyPackets";
  public int getQueueOccupancyPercentage(Coordinator tx) throws MoAccessException;
  
  public static final String QUEUE_OCCUPANCY_PERCENTAGE = "queueOccupancyPercentage";
  public int getDropMechanism(Coordinator tx) throws MoAccessException;
  public void setDropMechanism(int value, Coordinator tx) throws MoAccessException;
  
  public static final String DROP_MECHANISM = "dropMechanism";
  public Struct getRedProperties(Coordinator tx) throws MoAccessException;
  /**
   * The signature accepts any Struct. One built with StructRedProperties.createStruct carries the
   * three element names defined there.
   */
  public void setRedProperties(Struct value, Coordinator tx) throws MoAccessException;
  
  public static final String RED_PROPERTIES = "redProperties";
}
