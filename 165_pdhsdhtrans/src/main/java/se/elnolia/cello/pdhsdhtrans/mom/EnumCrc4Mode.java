/*
 * Three consecutive int codes, 0 to 2, naming CRC4 mode choices.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumCrc4Mode {
  public static final int OFF = 0;
  public static final int ON = 1;
  public static final int AUTOMATIC = 2;
}
