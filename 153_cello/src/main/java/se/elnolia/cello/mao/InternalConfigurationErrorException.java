package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when the node's own configuration data do not agree.
 */
public class InternalConfigurationErrorException extends MoAccessException {

    public InternalConfigurationErrorException(String moType, String reason) {
        super("InternalConfigurationError");
        addVariableValue("moType", moType);
        addVariableValue("reason", reason);
    }
}
