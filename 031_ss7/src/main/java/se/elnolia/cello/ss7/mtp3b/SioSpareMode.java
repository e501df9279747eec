/*
 * Two SIO codes, with PRIO as 1 and SPARE as 0.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface SioSpareMode {
	
	public static final int PRIO = 1;
	public static final int SPARE = 0;

}
