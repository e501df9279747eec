/*
 * Gathers all four EnumTransmissionType codes, 1 to 4, into one array; a new code there is left
 * out unless added here.
 */
package se.elnolia.cello.equipment.mom;

public class EnumTransmissionTypeCheck {

    /** Check of enum values. */
    public static final int[] VALUES_ARRAY = {

    EnumTransmissionType.ATM_TRANSMISSION,
            EnumTransmissionType.ETHERNET10G,
            EnumTransmissionType.ETHERNET_CABLE,
            EnumTransmissionType.ETHERNET_1G_10G, };

}
