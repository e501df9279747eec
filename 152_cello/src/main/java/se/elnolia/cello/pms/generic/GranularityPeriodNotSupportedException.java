package se.elnolia.cello.pms.generic;

/**
 * Thrown when no scanner of an observed type supports the granularity period.
 */
public class GranularityPeriodNotSupportedException extends Exception {

	public GranularityPeriodNotSupportedException() {
	}
}
