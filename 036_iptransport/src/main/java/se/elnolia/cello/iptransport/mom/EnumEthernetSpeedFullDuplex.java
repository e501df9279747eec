package se.elnolia.cello.iptransport.mom;

/**
 * The values 4 and 6 match EnumActualEthernetSpeedDuplex, so configured and actual speeds compare
 * directly.
 */
public interface EnumEthernetSpeedFullDuplex {

  //100 Mbps, full-duplex transmission mode
  int ETH_100_MB_FULL       =  4;

  //1000 Mbps, full-duplex transmission mode
  int ETH_1000_MB_FULL      =  6;

}
