package se.elnolia.cello.iptransport.mom;

/**
 * Zero maps to Ethernet II, so a zero-initialised int field selects that format.
 */
public interface EnumEthFrameFormat {

  //Ethernet II (DIX) frame format
  int ETHERNET_2_DIX        = 0;

  //Ethernet IEEE 802.3 LLC/SNAP format
  int IEEE_802_3_LLC_SNAP   = 1;

}
