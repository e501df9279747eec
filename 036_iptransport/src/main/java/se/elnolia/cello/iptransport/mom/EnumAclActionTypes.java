/*
 * Integer codes for an access list action, starting at zero.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumAclActionTypes {

  int BYPASS        = 0;

  int DROP          = 1;

}
