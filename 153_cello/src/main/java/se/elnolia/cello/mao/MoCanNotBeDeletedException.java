package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an MO cannot be deleted in its current state.
 */
public class MoCanNotBeDeletedException extends MoAccessException {

    public MoCanNotBeDeletedException(String reason) {
        super("MoCanNotBeDeleted");
        addVariableValue("reason", reason);
    }

    public MoCanNotBeDeletedException(String reason, String detail) {
        super("MoCanNotBeDeleted");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
    }
}
