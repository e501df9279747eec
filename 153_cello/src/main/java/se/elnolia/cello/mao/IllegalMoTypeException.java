package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an MO is not of a type that is allowed where it is used.
 */
public class IllegalMoTypeException extends MoAccessException {

    public IllegalMoTypeException(String reason, String moType) {
        super("IllegalMoType");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }
}
