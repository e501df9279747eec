/*
 * Reports error id "MoCanNotBeCreated"; the second constructor also records a free-text detail
 * under the variable "message".
 */
package se.elnolia.cello.moframework;

public class MoCanNotBeCreatedException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public MoCanNotBeCreatedException() {
        super("MoCanNotBeCreated");
    }

    public MoCanNotBeCreatedException(String message) {
        super("MoCanNotBeCreated");
        addVariableValue("message", message);
    }
}
