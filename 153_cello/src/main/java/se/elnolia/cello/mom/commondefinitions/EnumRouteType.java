package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It specifies how the route was learned by the IP stack
 *
 */

public interface EnumRouteType {
	
	 /**
	  * Numbering starts at 1 and skips 5 to 12 before OSPF at 13.
	  */
	 int INET_RTPROTO_OTHER = 1;
	 int INET_RTPROTO_LOCAL =2;
	 int INET_RTPROTO_NETMGMT = 3;
	 int INET_RTPROTR_ICMP = 4;
	 int INET_RTPROTO_OSPF = 13;
	
	
}
