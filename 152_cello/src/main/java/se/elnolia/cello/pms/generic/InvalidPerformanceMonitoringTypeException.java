package se.elnolia.cello.pms.generic;

/**
 * Thrown when a performance monitoring is of a type the request does not apply to.
 */
public class InvalidPerformanceMonitoringTypeException extends Exception {

	public InvalidPerformanceMonitoringTypeException() {
	}
}
