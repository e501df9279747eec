/*
 * Forwards only the caller's message to MoAccessException, with no moType or variable values.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class InvalidParameterException extends MoAccessException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
