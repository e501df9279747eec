/*
 * Int health check result codes 0 to 4, with 99 as an initial value outside that run.
 */
package se.elnolia.cello.managedelement.mom;

public interface EnumHealthCheckResultCode {
	public static final int   INITIAL_VALUE = 99;
	public static final int   OK= 0;
	public static final int   NOT_OK= 1;
	public static final int   ABORTED= 2;
	public static final int   ABORTED_NOT_OK= 3;
	public static final int   HEALTH_CHECK_ONGOING= 4;

}
