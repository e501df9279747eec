/*
 * Int codes 0 to 2 for loopback state, with 0 meaning none.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumLoopbackState {
  public static final int NONE = 0;
  public static final int LINE = 1;
  public static final int SYSTEM = 2;
}
