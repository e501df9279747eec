/*
 * Three handling codes, 0 to 2.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface TransFrHandlerMode {
	
	public static final int IGNORED = 0;
	public static final int HANDLE_AS_TFA = 1;
	public static final int HANDLE_BY_STANDARD = 2;

}
