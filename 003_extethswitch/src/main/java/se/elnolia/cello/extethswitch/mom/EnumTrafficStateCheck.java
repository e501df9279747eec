package se.elnolia.cello.extethswitch.mom;

public class EnumTrafficStateCheck {

  /**
   * Every EnumTrafficState code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumTrafficState.OFF,
          EnumTrafficState.ON
          };

}
