/*
 * Collects all three EnumOwnIdType codes, 0 to 2, in one array.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumOwnIdTypeCheck {

    public static final int[] VALUES_ARRAY = new int[]{EnumOwnIdType.AUTOMATIC, EnumOwnIdType.IP_V4_ADDRESS, EnumOwnIdType.FQDN};
}
