package se.elnolia.crbs.omf.mao.commonmo;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * An MO operation failed while it was being processed.
 */
public class ProcessingFailureException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public ProcessingFailureException(final String reason) {
        super("ProcessingFailureException");
        addVariableValue("reason", reason);
    }
}
