package se.elnolia.cello.pms.generic;

/**
 * Thrown when more counters would be active than the PMS allows.
 */
public class NumberOfCountersExceededException extends Exception {

	public NumberOfCountersExceededException() {
	}
}
