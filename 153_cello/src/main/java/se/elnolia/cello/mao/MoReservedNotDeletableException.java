/*
 * An MoAccessException named MoReservedNotDeletable that carries the MO, and optionally its
 * holder, as named variable values.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a reserved MO is to be deleted.
 */
public class MoReservedNotDeletableException extends MoAccessException {

    public MoReservedNotDeletableException(Object mo) {
        super("MoReservedNotDeletable");
        addVariableValue("mo", mo);
    }

    /**
     * The holder is attached as a second variable, reservedBy.
     */
    public MoReservedNotDeletableException(Object mo, Object reservedBy) {
        super("MoReservedNotDeletable");
        addVariableValue("mo", mo);
        addVariableValue("reservedBy", reservedBy);
    }
}
