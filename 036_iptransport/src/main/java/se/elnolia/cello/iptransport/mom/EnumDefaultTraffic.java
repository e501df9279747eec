/*
 * Integer codes naming default routers 0, 1 and 2 for traffic.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumDefaultTraffic {

  int TRAFFIC_DEF_ROUTER_0      = 0;

  int TRAFFIC_DEF_ROUTER_1      = 1;

  int TRAFFIC_DEF_ROUTER_2      = 2;

}
