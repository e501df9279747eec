package se.elnolia.cello.common.fropxy;

import se.elnolia.cello.moframework.FroNotAccessibleException;

/**
 * The FRO's service was not found in the name server when a request was to be sent.
 */
public class FroLocationFailedException extends FroNotAccessibleException {
    static final long serialVersionUID = 1L;

    public FroLocationFailedException(String message) {
        super(message);
    }
}
