/*
 * Exception on MoAccessException, passing its simple class name as a literal, then adding moType
 * and message via addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class PreCreateValidationException extends MoAccessException {
    public PreCreateValidationException(String moType, String message) {
        super("PreCreateValidationException");
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
