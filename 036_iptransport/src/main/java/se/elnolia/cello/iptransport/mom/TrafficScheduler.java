/*
 * Declares the attributes of a traffic scheduler object through accessors that take a Coordinator
 * and may throw MoAccessException. userLabel, egressCir, egressCbs, wpStartQueue and egressCirLow
 * can be set. reservedBy and dscpMap can only be read, with dscpMap returned as an array of
 * Structs.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface TrafficScheduler
{
  public static final String TYPE_NAME = "TrafficScheduler";
  public static final String TRAFFIC_SCHEDULER_ID = "TrafficSchedulerId";
  
  public String getUserLabel(Coordinator tx) throws MoAccessException;
  public void setUserLabel(String value, Coordinator tx) throws MoAccessException;
  
  public static final String USER_LABEL = "userLabel";
  public static final int USER_LABEL_MAX_LENGTH = 128;
  public static final int USER_LABEL_MIN_LENGTH = 0;
  public static final String USER_LABEL_DEFAULT = "";
  public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;
  
  public static final String RESERVED_BY = "reservedBy";
  public int getEgressCir(Coordinator tx) throws MoAccessException;
  public void setEgressCir(int value, Coordinator tx) throws MoAccessException;
  
  public static final String EGRESS_CIR = "egressCir";
  public static final int EGRESS_CIR_MIN = 0;
  public static final int EGRESS_CIR_MIN_2 = 2;
  /**
   * egressCir has two min/max pairs: MIN and MAX are both 0, and MIN_2 to MAX_2 span 2 to 1000.
   * The default 0 fits only the first pair, and a value of 1 fits neither.
   */
  public static final int EGRESS_CIR_MAX = 0;
  public static final int EGRESS_CIR_MAX_2 = 1000;
  public static final int EGRESS_CIR_DEFAULT = 0;
  public int getEgressCbs(Coordinator tx) throws MoAccessException;
  public void setEgressCbs(int value, Coordinator tx) throws MoAccessException;
  
  public static final String EGRESS_CBS = "egressCbs";
  /**
   * egressCbs has only a default, 0, and no bounds constants.
   */
  public static final int EGRESS_CBS_DEFAULT = 0;
  public int getWpStartQueue(Coordinator tx) throws MoAccessException;
  public void setWpStartQueue(int value, Coordinator tx) throws MoAccessException;
  
  public static final String WP_START_QUEUE = "wpStartQueue";
  public static final int WP_START_QUEUE_MIN = 1;
  public static final int WP_START_QUEUE_MIN_2 = 1000;
  /**
   * wpStartQueue follows the same pattern with pairs 1 to 1 and 1000 to 1000, so the constants
   * admit just 1 and 1000, and the default is 1000.
   */
  public static final int WP_START_QUEUE_MAX = 1;
  public static final int WP_START_QUEUE_MAX_2 = 1000;
  public static final int WP_START_QUEUE_DEFAULT = 1000;
  public Struct[] getDscpMap(Coordinator tx) throws MoAccessException;
  
  public static final String DSCP_MAP = "dscpMap";
  public int getEgressCirLow(Coordinator tx) throws MoAccessException;
  public void setEgressCirLow(int value, Coordinator tx) throws MoAccessException;
  
  public static final String EGRESS_CIR_LOW = "egressCirLow";
  public static final int EGRESS_CIR_LOW_MIN = 0;
  public static final int EGRESS_CIR_LOW_MIN_2 = 1;
  /**
   * egressCirLow's pairs are 0 to 0 and 1 to 100, with the default 0 in the first.
   */
  public static final int EGRESS_CIR_LOW_MAX = 0;
  public static final int EGRESS_CIR_LOW_MAX_2 = 100;
  public static final int EGRESS_CIR_LOW_DEFAULT = 0;
}
