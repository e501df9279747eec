/*
 * Integer codes choosing which of two links is primary, leaving the other secondary.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumLinkPrimary {

  int LINK_ONE_PRIMARY_LINK_TWO_SECONDARY       = 0;

  int LINK_TWO_PRIMARY_LINK_ONE_SECONDARY       = 1;

}
