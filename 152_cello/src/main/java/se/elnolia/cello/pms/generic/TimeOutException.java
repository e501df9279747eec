package se.elnolia.cello.pms.generic;

/**
 * Thrown when a wait would end after its deadline.
 */
public class TimeOutException extends Exception {

	public TimeOutException() {
	}
}
