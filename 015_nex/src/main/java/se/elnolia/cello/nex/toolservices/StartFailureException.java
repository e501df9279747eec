package se.elnolia.cello.nex.toolservices;

/**
 * Thrown when a tool or service cannot be started from NEX.
 */
public class StartFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    public StartFailureException(String message) {
        super(message);
    }

    public StartFailureException(Throwable cause) {
        super(cause);
    }
}
