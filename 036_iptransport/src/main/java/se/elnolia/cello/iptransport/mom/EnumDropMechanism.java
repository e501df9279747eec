/*
 * Integer codes for the queue drop mechanism, tail drop or RED.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumDropMechanism {

  int TAIL_DROP                 = 0;

  int RED                       = 1;

}
