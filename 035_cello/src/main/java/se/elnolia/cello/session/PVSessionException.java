package se.elnolia.cello.session;

import se.elnolia.cello.moframework.FroNotAccessibleException;

/**
 * Raised when a request is made before the protocol version session with the FRO is set up.
 */
public class PVSessionException extends FroNotAccessibleException {

    public PVSessionException(String moType, String message) {
        super(moType, message);
    }
}
