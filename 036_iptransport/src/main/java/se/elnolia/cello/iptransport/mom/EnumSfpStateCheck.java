/*
 * Collects the four EnumSfpState codes, 0 through 3, into one public array in declaration order.
 */
package se.elnolia.cello.iptransport.mom;

public class EnumSfpStateCheck {

  public static final int[] VALUES_ARRAY     = {

          EnumSfpState.VALID,

          EnumSfpState.INVALID,

          EnumSfpState.NOT_INSTALLED,

          EnumSfpState.NOT_APPLICABLE
          };

}
