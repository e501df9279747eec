package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown when the PM counters of an MO cannot be reached.
 */
public class PmAppException extends MoAccessException {

    public PmAppException(String message) {
        super(message);
    }
}
