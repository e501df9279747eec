package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It indicates the IP protocol number
 *
 */

public interface EnumProtocolType {
	
	 /**
	  * Values match IP protocol numbers; 0 stands for any protocol here.
	  */
	 int ANY = 0;
	 int ICMP = 1;
	 int TCP = 6;
	 int UDP = 17;
	 int SCTP = 132;
	 int RAWIP = 255;

}
