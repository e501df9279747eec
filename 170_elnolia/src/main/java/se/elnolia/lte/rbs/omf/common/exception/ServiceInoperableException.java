/*
 * Exception on MoAccessException, passing its fully qualified class name, then adding moType and
 * message via addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class ServiceInoperableException extends MoAccessException {
    public ServiceInoperableException(String moType, String message) {
        super(ServiceInoperableException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
