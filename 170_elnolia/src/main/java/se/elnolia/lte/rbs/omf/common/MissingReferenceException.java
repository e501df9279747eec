package se.elnolia.lte.rbs.omf.common;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Signals a missing reference for an MO type.
 */
public class MissingReferenceException extends MoAccessException {

    public MissingReferenceException(String moType, String message) {
        // The class's own fully qualified name is passed to the superclass. The MO type and message
        // are carried only as named variable values.
        super(MissingReferenceException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
