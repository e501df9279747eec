package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when the sync reference is not in the reference list.
 */
public class NotRegisteredException extends MoAccessException {

    public NotRegisteredException(String moType, Object syncReference) {
        super("NotRegistered");
        addVariableValue("moType", moType);
        addVariableValue("syncReference", syncReference);
    }
}
