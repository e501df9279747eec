package se.elnolia.cello.managedelement.mom;

/**
 * Values of the autoConfigurationStatus attribute of ManagedElementData.
 */
public interface EnumAutoConfStatus {

	/**
	 * getAutoConfigurationStatus in ManagedElementData returns one of these two int codes.
	 */
	public static final int IDLE = 0;
	public static final int IN_PROGRESS = 1;
	
}
