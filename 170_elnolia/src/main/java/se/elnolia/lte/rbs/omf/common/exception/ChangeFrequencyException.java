/*
 * Forwards only the caller's message to MoAccessException, adding no moType or variable values.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class ChangeFrequencyException extends MoAccessException {
    public ChangeFrequencyException(String message) {
        super(message);
    }
}
