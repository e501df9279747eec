/*
 * Two restart type codes, 5 and 6, not numbered from zero.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface RestartTypeMode {
	
	public static final int ITU_96_Restart = 5;
	public static final int ITU_88_Restart = 6;

}
