/*
 * Collects all three EnumIdType codes, 0 to 2, in one array.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIdTypeCheck {

    public static final int[] VALUES_ARRAY = new int[]{EnumIdType.ANY, EnumIdType.IP_V4_ADDRESS, EnumIdType.FQDN};
}
