package se.elnolia.cello.genericlog;

/**
 * Thrown when a log is asked for by a name that no log has, or with sizes or names that no log can take.
 */
public class InvalidParameterException extends Exception {

    public InvalidParameterException(String message) {
        super(message);
    }
}
