/*
 * Passes the literal simple class name to MoAccessException, then adds moType and message via
 * addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class NotFoundException extends MoAccessException {
    public NotFoundException(String moType, String message) {
        super("NotFoundException");
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
