/*
 * Two int codes, 0 and 1, naming the J1 type choices.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumJ1Type {
  public static final int J1_G = 0;
  public static final int J1_I = 1;
}
