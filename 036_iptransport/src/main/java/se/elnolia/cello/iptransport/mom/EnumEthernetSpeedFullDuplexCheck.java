package se.elnolia.cello.iptransport.mom;

public class EnumEthernetSpeedFullDuplexCheck {

  /**
   * Every EnumEthernetSpeedFullDuplex code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumEthernetSpeedFullDuplex.ETH_100_MB_FULL,
          EnumEthernetSpeedFullDuplex.ETH_1000_MB_FULL
          };

}
