package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an MO would exceed the number of instances or references allowed.
 */
public class MaxNumberExceededException extends MoAccessException {

    public MaxNumberExceededException(String reason, String moType) {
        super("MaxNumberExceeded");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }

    public MaxNumberExceededException(String reason, String detail, String moType) {
        super("MaxNumberExceeded");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
        addVariableValue("moType", moType);
    }
}
