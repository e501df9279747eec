package se.elnolia.cello.equipment.mom;

/**
 * Values 1 to 4, so 0 is not a transmission type. EnumTransmissionTypeCheck lists all valid
 * values.
 */
public interface EnumTransmissionType {

    /** Transmission type ATM. */
    public static final int ATM_TRANSMISSION = 1;

    /** Transmission type 10G Ethernet. */
    public static final int ETHERNET10G = 2;

    /** Transmission type Ethernet cable. */
    public static final int ETHERNET_CABLE = 3;

    /** Transmission type 1G/10G Ethernet. */
    public static final int ETHERNET_1G_10G = 4;

}
