package se.elnolia.crbs.omf.mao.commonmo;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * The unit that an MO action addresses cannot be reached.
 */
public class NoConnectionWithUnitException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public NoConnectionWithUnitException(final String reason) {
        super("NoConnectionWithUnitException");
        addVariableValue("reason", reason);
    }
}
