package se.elnolia.cello.ipsec.mom;

public class EnumDiffieHellmanGroupCheck {

  /**
   * Every EnumDiffieHellmanGroup code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumDiffieHellmanGroup.GROUP_2,
          EnumDiffieHellmanGroup.GROUP_14
          };

}
