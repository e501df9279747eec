package se.elnolia.cello.ipsec.mom;

public class EnumAuthentificationMethodCheck {

  /**
   * Every EnumAuthentificationMethod code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumAuthentificationMethod.PRESHARED_KEY,
          EnumAuthentificationMethod.CERTIFICATE
          };

}
