/*
 * Int codes 0 to 8 for protection status, consecutive with no gaps, so each value in that range
 * matches exactly one constant and 0 means no request.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumProtectionStatus {
  public static final int NO_REQUEST = 0;
  public static final int MANUAL_SWITCH_COMPLETED = 1;
  public static final int FAILURE_OF_PROTOCOL = 2;
  public static final int AUTOMATIC_SF_COMPLETED = 3;
  public static final int AUTOMATIC_SD_COMPLETED = 4;
  public static final int WAIT_TO_RESTORE = 5;
  public static final int FORCE_SWITCH_COMPLETED = 6;
  public static final int LOCKOUT_COMPLETED = 7;
  public static final int DO_NOT_REVERT = 8;
}
