package se.elnolia.cello.genericlog;

/**
 * Thrown when a log is created under a name that an existing log already has.
 */
public class LogAlreadyExistsException extends Exception {

    public LogAlreadyExistsException(String message) {
        super(message);
    }
}
