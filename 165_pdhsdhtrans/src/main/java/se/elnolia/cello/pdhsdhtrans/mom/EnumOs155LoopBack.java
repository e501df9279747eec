/*
 * Two int codes: 0 for no loopback and 1 for line.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumOs155LoopBack {
  public static final int NONE = 0;
  public static final int LINE = 1;
}
