package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an MO identity is not allowed.
 */
public class IdentityNotAllowedException extends MoAccessException {

    public IdentityNotAllowedException(String reason) {
        super("IdentityNotAllowed");
        addVariableValue("reason", reason);
    }
}
