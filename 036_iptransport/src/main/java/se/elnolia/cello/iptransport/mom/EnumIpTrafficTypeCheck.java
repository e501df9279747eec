/*
 * Collects all nine EnumIpTrafficType codes, from NOT_USED to OPERATION_AND_MAINTENENCE, into one
 * static int array in declared order.
 */
package se.elnolia.cello.iptransport.mom;

/**
 * Only static data; instances hold no state.
 */
public class EnumIpTrafficTypeCheck {

  /**
   * Every EnumIpTrafficType code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumIpTrafficType.NOT_USED,
          EnumIpTrafficType.SIGNALING,
          EnumIpTrafficType.PAYLOAD,
          EnumIpTrafficType.SIGNALING_AND_PAYLOAD,
          EnumIpTrafficType.SYNCHRONIZATION,
          EnumIpTrafficType.SIGNALING_AND_SYNCHRONIZATION,
          EnumIpTrafficType.PAYLOAD_AND_SYNCHRONIZATION,
          EnumIpTrafficType.SIGNALING_AND_PAYLOAD_AND_SYNCHRONIZATION,
          EnumIpTrafficType.OPERATION_AND_MAINTENENCE
          };

}
