package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an MO is released by an MO that has not reserved it.
 */
public class MoNotReservedByUserException extends MoAccessException {

    public MoNotReservedByUserException(Object reserved, Object user) {
        super("MoNotReservedByUser");
        addVariableValue("reserved", reserved);
        addVariableValue("user", user);
    }
}
