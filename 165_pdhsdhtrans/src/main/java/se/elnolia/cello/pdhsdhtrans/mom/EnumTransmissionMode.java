/*
 * Nine consecutive int codes, 0 to 8, for transmission modes: the S_ names take 0 to 4 and the L_
 * names take 5 to 8.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumTransmissionMode {
	public static final int S_133 = 0;
	public static final int S_266 = 1;
	public static final int S_399 = 2;
	public static final int S_533 = 3;
	public static final int S_655 = 4;
	public static final int L_0 = 5;
	public static final int L_2000 = 6;	
	public static final int L_4000 = 7;
	public static final int L_6000 = 8;
}
