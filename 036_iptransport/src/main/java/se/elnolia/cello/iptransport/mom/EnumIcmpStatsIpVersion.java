/*
 * Integer codes for the IP version of ICMP statistics, starting at 1.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumIcmpStatsIpVersion {

  int IPV4      = 1;

  int IPV6      = 2;

}
