package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an expected value is not among the parameters an FRO returned.
 */
public class ValueNotFoundException extends MoAccessException {

    public ValueNotFoundException(String message) {
        super("ValueNotFound");
        addVariableValue("message", message);
    }
}
