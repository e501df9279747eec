/*
 * MoAccessException with the name AttrNotSettable, carrying either a free message or the attribute
 * and MO type as named variable values.
 */
package se.elnolia.cello.moframework;

public class AttrNotSettableException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public AttrNotSettableException(String message) {
        super("AttrNotSettable");
        addVariableValue("message", message);
    }

    public AttrNotSettableException(Object attributeName, String moType) {
        super("AttrNotSettable");
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }
}
