/*
 * Priority codes 0 to 3, rising from LOWEST to HIGHEST.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface PriorityMode {
	
	public static final int LOWEST = 0;
	public static final int LOW = 1;
	public static final int HIGH = 2;
	public static final int HIGHEST = 3;

}
