package se.elnolia.cello.pms.generic;

/**
 * Thrown when more performance monitorings would be active than the PMS allows.
 */
public class NumberOfMonitorsExceededException extends Exception {

	public NumberOfMonitorsExceededException() {
	}
}
