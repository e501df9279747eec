/*
 * Collects both EnumIkeVersion codes in one array, IKE_V2 first.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIkeVersionCheck {

    public static final int[] VALUES_ARRAY = new int[]{EnumIkeVersion.IKE_V2, EnumIkeVersion.IKE_V1_MAIN_MODE};
}
