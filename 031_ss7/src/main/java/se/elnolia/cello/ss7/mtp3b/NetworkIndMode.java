/*
 * Integer codes 0 to 3 for the four network indicator modes.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface NetworkIndMode {
	
	public static final int INTERNATIONAL_NETWORK = 0;
	public static final int SPARE = 1;
	public static final int NATIONAL_NETWORK = 2;
	public static final int RESERVED_FOR_NATIONAL_USE = 3;

}
