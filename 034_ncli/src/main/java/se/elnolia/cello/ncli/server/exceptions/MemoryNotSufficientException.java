package se.elnolia.cello.ncli.server.exceptions;

/**
 * Thrown when the free memory of the JVM is too small for what is to be allocated.
 */
public class MemoryNotSufficientException extends NcliException {

    public MemoryNotSufficientException(String message) {
        super(message);
    }
}
