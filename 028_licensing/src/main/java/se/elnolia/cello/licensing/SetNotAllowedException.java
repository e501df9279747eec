/*
 * Signals a rejected attribute set, recording the MO type name, the parameter name and the value
 * as named variables.
 */
package se.elnolia.cello.licensing;

import se.elnolia.cello.moframework.MoAccessException;

public class SetNotAllowedException extends MoAccessException {
	public SetNotAllowedException(String moTypeName, String parameter, String value) {
	        super("SetNotAllowed");
	        addVariableValue("moTypeName", moTypeName);
	        addVariableValue("parameterName ", parameter);
		addVariableValue("result", value);
	}
}
