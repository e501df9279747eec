package se.elnolia.cello.pms.generic;

/**
 * Thrown when the PMS could not carry out a request.
 */
public class ProcessingErrorException extends Exception {

	public ProcessingErrorException() {
	}
}
