/*
 * Two int codes, 1 and 2, for allocation choices; no constant takes 0.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumHgTsAllocation {
  public static final int DISTRIBUTED = 1;
  public static final int CONCENTRATED = 2;
}
