/*
 * Exception passed the fixed text WrongAttributeType for MoAccessException. The constructors
 * differ only in the variable values they add: none, a message, or an attribute name and MO type.
 */
package se.elnolia.cello.moframework;

public class WrongAttributeTypeException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public WrongAttributeTypeException() {
        super("WrongAttributeType");
    }

    public WrongAttributeTypeException(String message) {
        super("WrongAttributeType");
        addVariableValue("message", message);
    }

    public WrongAttributeTypeException(String attributeName, String moType) {
        super("WrongAttributeType");
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }
}
