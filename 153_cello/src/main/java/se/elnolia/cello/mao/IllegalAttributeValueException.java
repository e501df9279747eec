/*
 * Defines the error for a disallowed attribute value. Every constructor passes the fixed name
 * "IllegalAttributeValue" to the superclass and records its arguments as named variable values,
 * with reason always first and moType always last.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an attribute value is not allowed.
 */
public class IllegalAttributeValueException extends MoAccessException {

    public IllegalAttributeValueException(String reason, String moType) {
        super("IllegalAttributeValue");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }

    public IllegalAttributeValueException(String reason, String attributeName, String moType) {
        super("IllegalAttributeValue");
        addVariableValue("reason", reason);
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }

    /**
     * In the forms with three or more strings, attributeName comes just before moType, unlike the
     * two-string form where moType is second. Swapping them still compiles but records each string
     * under the other's name.
     */
    public IllegalAttributeValueException(String reason, String detail, String attributeName, String moType) {
        super("IllegalAttributeValue");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }

    public IllegalAttributeValueException(String reason, String detail, String detail2, String attributeName, String moType) {
        super("IllegalAttributeValue");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
        addVariableValue("detail2", detail2);
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }
}
