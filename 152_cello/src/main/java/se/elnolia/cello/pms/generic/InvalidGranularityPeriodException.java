package se.elnolia.cello.pms.generic;

/**
 * Thrown when a granularity period is not one of the periods the PMS knows.
 */
public class InvalidGranularityPeriodException extends Exception {

	public InvalidGranularityPeriodException() {
	}
}
