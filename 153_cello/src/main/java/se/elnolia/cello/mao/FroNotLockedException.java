package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an operation needs the FRO to be locked and it is not.
 */
public class FroNotLockedException extends MoAccessException {

    public FroNotLockedException(String moType, String reason) {
        super("FroNotLocked");
        addVariableValue("moType", moType);
        addVariableValue("reason", reason);
    }
}
