/*
 * Reports error id "MoNotFound" and records its text under the variable "message".
 */
package se.elnolia.cello.moframework;

public class MoNotFoundException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public MoNotFoundException(String message) {
        super("MoNotFound");
        addVariableValue("message", message);
    }
}
