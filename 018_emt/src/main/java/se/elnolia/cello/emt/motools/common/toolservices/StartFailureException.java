package se.elnolia.cello.emt.motools.common.toolservices;

/**
 * Thrown when a service or tool that an MO tool needs cannot be started.
 */
public class StartFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    public StartFailureException(String message) {
        super(message);
    }

    public StartFailureException(Throwable cause) {
        super(cause);
    }
}
