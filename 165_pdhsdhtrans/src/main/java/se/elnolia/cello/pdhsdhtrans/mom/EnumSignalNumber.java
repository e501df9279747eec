/*
 * Two int codes: 0 for the null signal, 1 for traffic.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumSignalNumber {
  public static final int NULL_SIGNAL = 0;
  public static final int TRAFFIC_SIGNAL = 1;
}
