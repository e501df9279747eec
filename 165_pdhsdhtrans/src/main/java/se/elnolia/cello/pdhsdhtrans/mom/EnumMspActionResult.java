/*
 * Int result codes for an MSP action: 0 is OK, while 1 to 3 name rejection reasons.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumMspActionResult {
  public static final int OK = 0;
  public static final int LOCAL_DEFECT_REJECT = 1;
  public static final int LOCAL_REQ_CONFLICT_REJECT = 2;
  public static final int FAR_END_REJECT = 3;
}
