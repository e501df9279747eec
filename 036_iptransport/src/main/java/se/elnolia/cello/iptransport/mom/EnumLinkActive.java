/*
 * Integer codes telling whether the primary or the secondary link is active.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumLinkActive {

  int PRIMARY_ACTIVE            = 0;

  int SECONDARY_ACTIVE          = 1;

}
