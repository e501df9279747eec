package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a string is not a valid time and date.
 */
public class TimeAndDateFormatException extends MoAccessException {

    public TimeAndDateFormatException(String reason) {
        super("TimeAndDateFormat");
        addVariableValue("reason", reason);
    }
}
