package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when another sync reference already has the priority.
 */
public class PriorityAlreadyInUseException extends MoAccessException {

    public PriorityAlreadyInUseException(String moType, int priority) {
        super("PriorityAlreadyInUse");
        addVariableValue("moType", moType);
        addVariableValue("priority", Integer.valueOf(priority));
    }
}
