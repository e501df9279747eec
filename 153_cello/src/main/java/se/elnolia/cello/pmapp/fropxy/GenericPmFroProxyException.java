package se.elnolia.cello.pmapp.fropxy;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown when a PM FRO proxy cannot answer.
 */
public class GenericPmFroProxyException extends MoAccessException {

    public GenericPmFroProxyException(String message) {
        super(message);
    }
}
