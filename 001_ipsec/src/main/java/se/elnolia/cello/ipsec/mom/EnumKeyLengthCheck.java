/*
 * Holds both EnumKeyLength codes, 0 and 1, in one array.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumKeyLengthCheck {

    public static final int[] VALUES_ARRAY = new int[]{EnumKeyLength.KEY_1024, EnumKeyLength.KEY_2048};
}
