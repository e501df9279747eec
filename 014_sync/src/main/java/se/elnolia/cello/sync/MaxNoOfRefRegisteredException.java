package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when the reference list is full.
 */
public class MaxNoOfRefRegisteredException extends MoAccessException {

    public MaxNoOfRefRegisteredException(String moType) {
        super("MaxNoOfRefRegistered");
        addVariableValue("moType", moType);
    }
}
