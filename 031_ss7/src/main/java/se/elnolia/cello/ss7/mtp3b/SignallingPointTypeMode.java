/*
 * Three signalling point type codes, 0 to 2.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface SignallingPointTypeMode {
	
	public static final int SEP = 0;
	public static final int STP = 1;
	public static final int STEP = 2;

}
