package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when another sync reference in the list has the same FRO id.
 */
public class NotUniqueFroIdException extends MoAccessException {

    public NotUniqueFroIdException(String moType, int froId) {
        super("NotUniqueFroId");
        addVariableValue("moType", moType);
        addVariableValue("froId", Integer.valueOf(froId));
    }
}
