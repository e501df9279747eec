package se.elnolia.cello.ipsec.mom;

public class EnumPseudoRandomFunctionCheck {

  /**
   * Every EnumPseudoRandomFunction code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumPseudoRandomFunction.AES_XCBC_PRF128,
          EnumPseudoRandomFunction.HMAC_SHA1,
          EnumPseudoRandomFunction.HMAC_MD5
          };

}
