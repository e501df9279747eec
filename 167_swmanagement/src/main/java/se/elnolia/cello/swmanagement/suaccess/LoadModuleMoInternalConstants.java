/*
 * Defines shared constants for load module code: two string keys and the minimum and maximum func
 * ID lengths.
 */
package se.elnolia.cello.swmanagement.suaccess;

public interface LoadModuleMoInternalConstants {

  public static final String IS_CPI_TYPE = "isCpiType";
  public static final String SIGNATURE_FILE_NAME_EXTENSION = "signatureFileNameExtension";

  public static final int MIN_LENGTH_FUNC_ID = 0;
  public static final int MAX_LENGTH_FUNC_ID = 40;

}
