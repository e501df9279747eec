/*
 * Five version codes, 0 to 4.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface VersionMode {
	
	public static final int ITU_T_88 = 0;
	public static final int ITU_T_03_93 = 1;
	public static final int ITU_T_07_96 = 2;
	public static final int TTC_96 = 3;
	public static final int ANSI = 4;

}
