package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an attribute value must be unique among the MOs of a type and is not.
 */
public class AttrValueNotUniqueException extends MoAccessException {

    public AttrValueNotUniqueException(String reason, String moType) {
        super("AttrValueNotUnique");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }
}
