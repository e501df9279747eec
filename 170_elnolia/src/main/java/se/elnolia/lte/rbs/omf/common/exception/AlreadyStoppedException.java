/*
 * Exception on MoAccessException, passing its fully qualified class name, then recording moType
 * and message via addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class AlreadyStoppedException extends MoAccessException {
    public AlreadyStoppedException(String moType, String message) {
        super(AlreadyStoppedException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
