/*
 * Two int codes: 0 for automatic switching and 1 for locked.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumSwitchModes {
  public static final int AUTOMATIC = 0;
  public static final int LOCKED = 1;
}
