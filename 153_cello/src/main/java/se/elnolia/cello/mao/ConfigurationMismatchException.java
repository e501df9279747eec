/*
 * Defines the error for a configuration mismatch. Each constructor passes the same fixed name,
 * "ConfigurationMismatch", to the superclass and attaches its string arguments as named variable
 * values. The three forms differ only in how many of reason, moType and attributeName they record.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an attribute value does not fit the rest of the configuration.
 */
public class ConfigurationMismatchException extends MoAccessException {

    public ConfigurationMismatchException(String reason) {
        super("ConfigurationMismatch");
        addVariableValue("reason", reason);
    }

    public ConfigurationMismatchException(String reason, String moType) {
        super("ConfigurationMismatch");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }

    public ConfigurationMismatchException(String reason, String moType, String attributeName) {
        super("ConfigurationMismatch");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
        addVariableValue("attributeName", attributeName);
    }
}
