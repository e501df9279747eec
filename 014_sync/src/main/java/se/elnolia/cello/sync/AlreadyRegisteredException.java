package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when the sync reference is already in the reference list.
 */
public class AlreadyRegisteredException extends MoAccessException {

    public AlreadyRegisteredException(String moType, Object syncReference) {
        super("AlreadyRegistered");
        addVariableValue("moType", moType);
        addVariableValue("syncReference", syncReference);
    }
}
