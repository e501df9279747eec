package se.elnolia.cello.aueframework.common;

/**
 * Thrown where an upgrade collector cannot throw AueException, such as from an MO filter.
 */
public class AueRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AueRuntimeException(String message) {
        super(message);
    }

    public AueRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
