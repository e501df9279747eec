package se.elnolia.cello.aueframework.common;

/**
 * Thrown when an upgrade collector or converter cannot do its work.
 */
public class AueException extends Exception {

    private static final long serialVersionUID = 1L;

    public AueException(String message) {
        super(message);
    }

    public AueException(String message, Throwable cause) {
        super(message, cause);
    }
}
