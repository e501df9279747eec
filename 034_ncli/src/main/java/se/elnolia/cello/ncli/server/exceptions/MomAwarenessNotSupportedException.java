package se.elnolia.cello.ncli.server.exceptions;

/**
 * Thrown when a MOM aware function is asked for while MOM awareness is off.
 */
public class MomAwarenessNotSupportedException extends NcliException {

    public MomAwarenessNotSupportedException() {
        super("MOM awareness is not supported");
    }
}
