package se.elnolia.cello.genericlog;

/**
 * Thrown when a record does not fit in a log that halts when it is full.
 */
public class LogFullException extends Exception {

    public LogFullException(String message) {
        super(message);
    }
}
