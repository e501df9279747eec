/*
 * Integer codes for auto configuration on or off; numbering starts at 1, leaving 0 unassigned.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumAutoConfigurationMode {

  int ON            = 1;

  int OFF           = 2;

}
