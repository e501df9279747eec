package se.elnolia.cello.pms.generic;

/**
 * Thrown when performance monitoring is suspended for the whole system.
 */
public class SystemSuspendedException extends Exception {

	public SystemSuspendedException() {
	}
}
