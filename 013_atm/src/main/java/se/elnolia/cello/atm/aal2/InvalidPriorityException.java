package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown when an action gives a route priority outside the range the MO allows.
 */
public class InvalidPriorityException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public InvalidPriorityException(String moType, int priority) {
        super("InvalidPriority");
        addVariableValue("moType", moType);
        addVariableValue("priority", Integer.valueOf(priority));
    }
}
