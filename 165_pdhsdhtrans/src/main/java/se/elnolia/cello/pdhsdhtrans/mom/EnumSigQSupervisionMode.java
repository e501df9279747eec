/*
 * Two int codes, 1 and 2, for supervision modes; no constant takes 0.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumSigQSupervisionMode {
  public static final int BURSTY = 1;
  public static final int POISSON = 2;
}
