/*
 * MoAccessException with the name IllegalArgumentType; the two-argument form also attaches the
 * offending object, as mo, ahead of the message.
 */
package se.elnolia.cello.moframework;

public class IllegalArgumentTypeException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public IllegalArgumentTypeException(String message) {
        super("IllegalArgumentType");
        addVariableValue("message", message);
    }

    public IllegalArgumentTypeException(Object mo, String message) {
        super("IllegalArgumentType");
        addVariableValue("mo", mo);
        addVariableValue("message", message);
    }
}
