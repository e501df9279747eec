package se.elnolia.cello.maofro.proxy;

/**
 * Raised when a generic MAO-FRO signal cannot be handled.
 */
public class MaoFroGenericException extends Exception {

    public MaoFroGenericException(String message) {
        super(message);
    }
}
