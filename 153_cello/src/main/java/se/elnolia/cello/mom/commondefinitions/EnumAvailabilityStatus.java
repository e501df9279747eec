package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * used in case of use of resource is not currently possible
 *
 */

public interface EnumAvailabilityStatus {
	
	 int NO_STATUS = 0;
	 int IN_TEST = 1;
	 int FAILED = 2;
	 int POWER_OFF = 4;
	 int OFF_LINE = 8;
	 int OFF_DUTY = 16;
	 int DEGRADED = 64;
	 int NOT_INSTALLED = 128;
	 int LOG_FULL = 256;
	 /**
	  * Each DEPENDENCY value includes bit 32; for example, 544 is 512 plus 32.
	  */
	 int DEPENDENCY_LOCKED = 544;
	 int DEPENDENCY_FAILED = 1056;
	 int DEPENDENCY_SHUTTINGDOWN = 2080;
	
	
}
