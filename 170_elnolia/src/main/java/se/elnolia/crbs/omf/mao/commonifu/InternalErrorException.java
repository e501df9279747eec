/*
 * Wraps an inconsistent-data error as an MoAccessException that carries the MO type and the
 * reason.
 */
package se.elnolia.crbs.omf.mao.commonifu;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * An MO found its own data inconsistent.
 */
public class InternalErrorException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public InternalErrorException(final String moType, final String reason) {
        // The exception name is fixed, so the details travel only as the two variables added
        // below.
        super("InternalErrorException");
        addVariableValue("moType", moType);
        addVariableValue("reason", reason);
    }
}
