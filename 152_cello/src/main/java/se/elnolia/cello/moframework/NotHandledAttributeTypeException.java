/*
 * Reports error id "NotHandledAttributeType"; the second constructor also records a free-text
 * detail under the variable "message".
 */
package se.elnolia.cello.moframework;

public class NotHandledAttributeTypeException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public NotHandledAttributeTypeException() {
        super("NotHandledAttributeType");
    }

    public NotHandledAttributeTypeException(String message) {
        super("NotHandledAttributeType");
        addVariableValue("message", message);
    }
}
