/*
 * Gathers the six EnumLinkSelectionMethod2 codes, from MACDA to IPDA_PLUS_IPSA, into one array
 * that a value can be checked against.
 */
package se.elnolia.cello.extethswitch.mom;

public class EnumLinkSelectionMethod2Check {

  /**
   * Every EnumLinkSelectionMethod2 code, in the order declared.
   */
  public static final int[] VALUES_ARRAY     = {
          EnumLinkSelectionMethod2.MACDA,
          EnumLinkSelectionMethod2.MACSA,
          EnumLinkSelectionMethod2.MACDA_PLUS_MACSA,
          EnumLinkSelectionMethod2.IPDA,
          EnumLinkSelectionMethod2.IPSA,
          EnumLinkSelectionMethod2.IPDA_PLUS_IPSA
          };

}
