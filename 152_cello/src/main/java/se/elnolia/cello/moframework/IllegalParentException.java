/*
 * MoAccessException with the name IllegalParent, optionally carrying a message as its only
 * variable value.
 */
package se.elnolia.cello.moframework;

public class IllegalParentException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public IllegalParentException() {
        super("IllegalParent");
    }

    public IllegalParentException(String message) {
        super("IllegalParent");
        addVariableValue("message", message);
    }
}
