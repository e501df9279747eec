package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an action is not allowed in the MO's current state.
 */
public class ActionNotAllowedException extends MoAccessException {

    public ActionNotAllowedException(String reason) {
        super("ActionNotAllowed");
        addVariableValue("reason", reason);
    }

    public ActionNotAllowedException(String reason, String detail) {
        super("ActionNotAllowed");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
    }
}
