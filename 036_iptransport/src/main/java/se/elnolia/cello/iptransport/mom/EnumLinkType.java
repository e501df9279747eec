/*
 * Integer codes telling whether links use front ports or backplane ports.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumLinkType {

  int FRONT_PORTS               = 0;

  int BACKPLANE_PORTS           = 1;

}
