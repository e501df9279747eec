/*
 * Collects all three EnumVlanType codes, 0 to 2, into VALUES_ARRAY.
 */
package se.elnolia.cello.extethswitch.mom;

public class EnumVlanTypeCheck {

    public static final int VALUES_ARRAY[] = { EnumVlanType.EXTERNAL, EnumVlanType.INTERNAL_IP_TRANSPORT, EnumVlanType.BOARD_INTERNAL };

}
