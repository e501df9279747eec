/*
 * Int codes 0 to 2 for idle patterns, with 0 marking undefined.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumIdlePattern {
  public static final int UNDEFINED = 0;
  public static final int A_LAW = 1;
  public static final int U_LAW = 2;
}
