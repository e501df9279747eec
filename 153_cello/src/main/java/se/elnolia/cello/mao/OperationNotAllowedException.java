/*
 * An MoAccessException named OperationNotAllowed; each constructor attaches the reason and the MO
 * type as named variable values, and the longer one also attaches a detail.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an operation on an MO is not allowed.
 */
public class OperationNotAllowedException extends MoAccessException {

    public OperationNotAllowedException(String reason, String moType) {
        super("OperationNotAllowed");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }

    /**
     * The detail comes between reason and MO type, unlike the order of the two-string form.
     */
    public OperationNotAllowedException(String reason, String detail, String moType) {
        super("OperationNotAllowed");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
        addVariableValue("moType", moType);
    }
}
