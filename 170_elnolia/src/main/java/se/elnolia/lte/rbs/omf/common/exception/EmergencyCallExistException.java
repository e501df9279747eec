/*
 * Exception on MoAccessException, passing its fully qualified class name, then adding moType and
 * message via addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class EmergencyCallExistException extends MoAccessException {
    public EmergencyCallExistException(String moType, String message) {
        super(EmergencyCallExistException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
