/*
 * Passes the literal simple class name to MoAccessException, then adds moType and message through
 * addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class UpdateFailedException extends MoAccessException {
    public UpdateFailedException(String moType, String message) {
        super("UpdateFailedException");
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
