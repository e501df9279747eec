package se.elnolia.cello.ipsec.mom;

public class EnumIkeEncryptionAlgorithmCheck {

  /**
   * Every EnumIkeEncryptionAlgorithm code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumIkeEncryptionAlgorithm.AES_CBC_128,
          EnumIkeEncryptionAlgorithm.AES_CBC_256,
          EnumIkeEncryptionAlgorithm.ALG_3DES_CBC
          };

}
