/*
 * Integer codes for the detected Ethernet link: 0 means no link, and 1 to 6 give each speed as
 * half duplex, then full duplex.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumActualEthernetSpeedDuplex {

  int NO_LINK               = 0;

  int ETH_10_MB_HALF        = 1;

  int ETH_10_MB_FULL        = 2;

  int ETH_100_MB_HALF       = 3;

  int ETH_100_MB_FULL       = 4;

  int ETH_1000_MB_HALF      = 5;

  int ETH_1000_MB_FULL      = 6;

}
