/*
 * Declares the managed-object contract for a DSCP group. It has a writable userLabel and
 * samplingInterval, four read-only pmIfStatsDscp counters and a read-only dscpValues list. Each
 * accessor works under a Coordinator and declares MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface DscpGroup {

  // Type name and attribute names

  String TYPE_NAME                          = "DscpGroup";

  String DSCP_GROUP_ID                      = "DscpGroupId";

  String USER_LABEL                         = "userLabel";
  int USER_LABEL_MAX_LENGTH                 = 128;
  int USER_LABEL_MIN_LENGTH                 = 0;
  String USER_LABEL_DEFAULT                 = "";

  String PM_IF_STATS_DSCP_IN_OCTETS         = "pmIfStatsDscpInOctets";

  String PM_IF_STATS_DSCP_IN_PKTS           = "pmIfStatsDscpInPkts";

  String PM_IF_STATS_DSCP_OUT_OCTETS        = "pmIfStatsDscpOutOctets";

  String PM_IF_STATS_DSCP_OUT_PKTS          = "pmIfStatsDscpOutPkts";

  String SAMPLING_INTERVAL                  = "samplingInterval";
  /**
   * Each MIN constant equals the MAX constant with the same suffix, for example MIN_3 and MAX_3
   * are both 60. The allowed intervals therefore form a fixed set, 10, 30, 60 or 300, rather than
   * a continuous range.
   */
  int SAMPLING_INTERVAL_MIN = 10,           SAMPLING_INTERVAL_MIN_2 = 30,           SAMPLING_INTERVAL_MIN_3 = 60,           SAMPLING_INTERVAL_MIN_4 = 300;
  int SAMPLING_INTERVAL_MAX = 10,           SAMPLING_INTERVAL_MAX_2 = 30,           SAMPLING_INTERVAL_MAX_3 = 60,           SAMPLING_INTERVAL_MAX_4 = 300;
  /**
   * The default, 300, matches the largest allowed value, MIN_4 and MAX_4.
   */
  int SAMPLING_INTERVAL_DEFAULT = 300;

  String DSCP_VALUES                        = "dscpValues";

  String getUserLabel(Coordinator coord) throws MoAccessException;
  void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

  /**
   * The four pmIfStatsDscp getters return long arrays and have no setters, unlike the single int
   * counters on FastEthernet.
   */
  long[] getPmIfStatsDscpInOctets(Coordinator coord) throws MoAccessException;

  long[] getPmIfStatsDscpInPkts(Coordinator coord) throws MoAccessException;

  long[] getPmIfStatsDscpOutOctets(Coordinator coord) throws MoAccessException;

  long[] getPmIfStatsDscpOutPkts(Coordinator coord) throws MoAccessException;

  int getSamplingInterval(Coordinator coord) throws MoAccessException;
  /**
   * The value passed in is expected to be one of the four allowed interval values.
   */
  void setSamplingInterval(int samplingInterval, Coordinator coord) throws MoAccessException;

  /**
   * dscpValues comes back as an int array and has no setter.
   */
  int[] getDscpValues(Coordinator coord) throws MoAccessException;

}
