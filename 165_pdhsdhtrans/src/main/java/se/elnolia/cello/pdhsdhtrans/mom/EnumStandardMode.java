/*
 * Int codes 0 to 2 naming the three standard modes.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumStandardMode {
  public static final int ANSI = 0;
  public static final int ETSI = 1;
  public static final int TTC = 2;
}
