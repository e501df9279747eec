/*
 * Int sync mode codes: 0 not used, 1 CDMA, 2 WCDMA.
 */
package se.elnolia.cello.managedelement.mom;

public interface EnumSyncMode {
	public static final int  NOT_USED = 0 ;
	public static final int  CDMA = 1;
	public static final int  WCDMA = 2;




}
