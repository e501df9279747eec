/*
 * Int codes 1 to 4 for cold or warm restart at PIU fault or restart.
 */
package se.elnolia.cello.managedelement.mom;

public interface EnumNodeRestartType {
	
	public static final int COLD_AT_PIU_FAULT = 1;
	public static final int WARM_AT_PIU_FAULT = 2;
	public static final int COLD_AT_PIU_RESTART = 3;
	public static final int WARM_AT_PIU_RESTART = 4;
}
