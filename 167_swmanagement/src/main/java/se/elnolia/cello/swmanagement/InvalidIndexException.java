package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised by an MO action given an index outside the sequence it reads.
 */
public class InvalidIndexException extends MoAccessException {

    public InvalidIndexException(String moType) {
        super("InvalidIndex");
        addVariableValue("moType", moType);
    }
}
