/*
 * Gathers all four EnumPortState codes, including UNKNOWN at 9, into VALUES_ARRAY.
 */
package se.elnolia.cello.extethswitch.mom;

public class EnumPortStateCheck {

    public static final int VALUES_ARRAY[] = { EnumPortState.DISABLED, EnumPortState.ENABLED, EnumPortState.NOT_CONNECTED,
            EnumPortState.UNKNOWN };

}
