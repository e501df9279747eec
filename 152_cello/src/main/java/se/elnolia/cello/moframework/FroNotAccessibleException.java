/*
 * MoAccessException with the name FroNotAccessible, carrying no details, a message, or the MO type
 * and fro value as named variable values.
 */
package se.elnolia.cello.moframework;

public class FroNotAccessibleException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public FroNotAccessibleException() {
        super("FroNotAccessible");
    }

    public FroNotAccessibleException(String message) {
        super("FroNotAccessible");
        addVariableValue("message", message);
    }

    public FroNotAccessibleException(String moType, String fro) {
        super("FroNotAccessible");
        addVariableValue("moType", moType);
        addVariableValue("fro", fro);
    }
}
