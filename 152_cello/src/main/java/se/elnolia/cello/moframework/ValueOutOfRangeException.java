/*
 * Reports error id "ValueOutOfRange" with no details, with a free-text message only, or with the
 * attribute name and MO type, optionally followed by a message.
 */
package se.elnolia.cello.moframework;

public class ValueOutOfRangeException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public ValueOutOfRangeException() {
        super("ValueOutOfRange");
    }

    public ValueOutOfRangeException(String message) {
        super("ValueOutOfRange");
        addVariableValue("message", message);
    }

    public ValueOutOfRangeException(String attributeName, String moType, String message) {
        // Chaining to the two-name constructor keeps the variable order attributeName, moType,
        // message, which is the order getMessage lists them in.
        this(attributeName, moType);
        addVariableValue("message", message);
    }

    public ValueOutOfRangeException(String attributeName, String moType) {
        super("ValueOutOfRange");
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }
}
