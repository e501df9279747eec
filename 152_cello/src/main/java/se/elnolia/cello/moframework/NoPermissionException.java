/*
 * Reports error id "NoPermission"; the second constructor also records a free-text detail under
 * the variable "message".
 */
package se.elnolia.cello.moframework;

public class NoPermissionException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public NoPermissionException() {
        super("NoPermission");
    }

    public NoPermissionException(String message) {
        super("NoPermission");
        addVariableValue("message", message);
    }
}
