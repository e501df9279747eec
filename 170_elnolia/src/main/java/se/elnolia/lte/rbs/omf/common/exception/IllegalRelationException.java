/*
 * Passes the literal simple class name to MoAccessException, then adds moType and message through
 * addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalRelationException extends MoAccessException {
    public IllegalRelationException(String moType, String message) {
        super("IllegalRelationException");
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
