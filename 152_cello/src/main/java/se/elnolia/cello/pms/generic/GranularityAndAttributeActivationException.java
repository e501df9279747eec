package se.elnolia.cello.pms.generic;

/**
 * Thrown when a scanner cannot activate the counters at the granularity period.
 */
public class GranularityAndAttributeActivationException extends Exception {

	public GranularityAndAttributeActivationException() {
	}
}
