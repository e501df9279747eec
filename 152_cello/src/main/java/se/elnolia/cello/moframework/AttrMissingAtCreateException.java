/*
 * MoAccessException with the name AttrMissingAtCreate. The constructors differ only in the
 * variable values they attach: none, a message, or the attribute and MO type.
 */
package se.elnolia.cello.moframework;

public class AttrMissingAtCreateException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public AttrMissingAtCreateException() {
        super("AttrMissingAtCreate");
    }

    public AttrMissingAtCreateException(String message) {
        super("AttrMissingAtCreate");
        addVariableValue("message", message);
    }

    /**
     * Records which attribute was absent and on which MO type.
     */
    public AttrMissingAtCreateException(String attributeName, String moType) {
        super("AttrMissingAtCreate");
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }
}
