package se.elnolia.cello.common.fropxy;

import se.elnolia.cello.moframework.FroNotAccessibleException;

/**
 * The FRO's service was removed while a request waited for its response.
 */
public class FroShutdownException extends FroNotAccessibleException {
    static final long serialVersionUID = 1L;

    public FroShutdownException(String message) {
        super(message);
    }
}
