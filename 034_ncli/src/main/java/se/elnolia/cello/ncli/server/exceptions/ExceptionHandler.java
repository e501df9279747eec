package se.elnolia.cello.ncli.server.exceptions;

/**
 * Maps any exception of a command to the NcliException that is printed for it.
 */
public class ExceptionHandler {

    /** The exception itself when it is an NcliException, else one carrying its cause's text after the prefix. */
    public static NcliException map(Exception e, String prefix) {
        if (e instanceof NcliException && prefix.length() == 0) {
            return (NcliException) e;
        }
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        String text = cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName();
        return new NcliException(prefix + text);
    }
}
