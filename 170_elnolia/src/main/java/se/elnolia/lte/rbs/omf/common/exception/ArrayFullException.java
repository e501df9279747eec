/*
 * Passes the literal simple class name to MoAccessException, then adds moType and message via
 * addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class ArrayFullException extends MoAccessException {
    public ArrayFullException(String moType, String message) {
        super("ArrayFullException");
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
