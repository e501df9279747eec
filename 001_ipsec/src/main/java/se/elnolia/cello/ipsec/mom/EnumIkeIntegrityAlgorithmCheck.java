package se.elnolia.cello.ipsec.mom;

public class EnumIkeIntegrityAlgorithmCheck {

  /**
   * Every EnumIkeIntegrityAlgorithm code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumIkeIntegrityAlgorithm.AES_XCBC_MAC_96,
          EnumIkeIntegrityAlgorithm.HMAC_MD5_96,
          EnumIkeIntegrityAlgorithm.HMAC_SHA_1_96
          };

}
