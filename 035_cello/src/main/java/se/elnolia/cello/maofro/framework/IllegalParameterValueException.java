package se.elnolia.cello.maofro.framework;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a parameter cannot be built, written or read with the value it holds.
 */
public class IllegalParameterValueException extends MoAccessException {

    public IllegalParameterValueException(String message) {
        super("IllegalParameterValue");
        addVariableValue("message", message);
    }
}
