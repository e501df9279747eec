/*
 * Exception on MoAccessException, passing its fully qualified class name, then adding moType and
 * message via addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class DeviceDisabledException extends MoAccessException {
    public DeviceDisabledException(String moType, String message) {
        super(DeviceDisabledException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
