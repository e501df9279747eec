package se.elnolia.cello.ss7.sccp;

/**
 * Value of the pertinent parameter or capacity.
 * 
 *
 */
public interface SharingMode {
	/** 
	 * Load sharing mode 
	 */
	public static final int LOADSHARE=0;
	
	/**
	 * Dominant mode
	 */
	public static final int DUPLIDOMINANT=1;
}
