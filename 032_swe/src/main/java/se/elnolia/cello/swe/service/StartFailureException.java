package se.elnolia.cello.swe.service;

/**
 * A service or tool of the SW equipment view could not be started through the launcher.
 */
public class StartFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public StartFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
