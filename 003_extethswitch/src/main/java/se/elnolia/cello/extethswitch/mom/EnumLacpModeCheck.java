package se.elnolia.cello.extethswitch.mom;

public class EnumLacpModeCheck {

  /**
   * Every EnumLacpMode code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumLacpMode.DISABLED,
          EnumLacpMode.ACTIVE,
          EnumLacpMode.PASSIVE
          };

}
