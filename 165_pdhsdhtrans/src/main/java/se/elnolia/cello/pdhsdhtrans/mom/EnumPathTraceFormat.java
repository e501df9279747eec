/*
 * Two int codes, 16 and 64, naming path trace formats; they are not consecutive.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumPathTraceFormat {
  public static final int ITU_T_G707 = 16;
  public static final int GR_253_CORE = 64;
}
