package se.elnolia.cello.ipsec.mom;

public class EnumPreSharedKeyEncodingCheck {

  /**
   * Every EnumPreSharedKeyEncoding code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumPreSharedKeyEncoding.HEX,
          EnumPreSharedKeyEncoding.ASCII
          };

}
