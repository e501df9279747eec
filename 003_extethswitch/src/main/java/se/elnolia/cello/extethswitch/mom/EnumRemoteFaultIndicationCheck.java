package se.elnolia.cello.extethswitch.mom;

public class EnumRemoteFaultIndicationCheck {

  /**
   * Every EnumRemoteFaultIndication code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumRemoteFaultIndication.DISABLE,
          EnumRemoteFaultIndication.ENABLE
          };

}
