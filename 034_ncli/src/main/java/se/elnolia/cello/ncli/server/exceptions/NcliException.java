package se.elnolia.cello.ncli.server.exceptions;

/**
 * A failure of an NCLI command or service. Wrapping another exception keeps its message.
 */
public class NcliException extends Exception {

    public NcliException(String message) {
        super(message);
    }

    public NcliException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
