/*
 * Int codes 0 to 2 naming outcomes of starting a health check.
 */
package se.elnolia.cello.managedelement.mom;

public interface EnumHealthCheckActionResult {
	 public static final  int STARTED = 0 ;
	 public static final int HEALTH_CHECK_ONGOING = 1;
	 public static final int UPGRADE_ONGOING = 2;

}
