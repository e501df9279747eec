package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a sync reference priority is outside the range of the reference list.
 */
public class PriorityOutOfRangeException extends MoAccessException {

    public PriorityOutOfRangeException(String moType, int priority) {
        super("PriorityOutOfRange");
        addVariableValue("moType", moType);
        addVariableValue("priority", Integer.valueOf(priority));
    }
}
