package se.elnolia.cello.equipment;

/**
 * The TransmissionType interface defines the different types of transmission.
 */
public interface TransmissionType {

	/**
	 * Represents ATM transmission.
	 */
	public final static int ATM_TRANSMISSION = 1;

	/**
	 * Represents Ethernet 10G transmission.
	 */
	public final static int ETHERNET10G = 2;

	/**
	 * Represents Ethernet over cable transmission.
	 */
	public final static int ETHERNET_CABLE = 3;

	/**
	 * Represents ETHERNET 1G 10G transmission.
	 */
	public final static int ETHERNET_1G_10G = 4;

}
