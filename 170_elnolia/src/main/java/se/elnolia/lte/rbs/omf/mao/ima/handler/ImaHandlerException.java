package se.elnolia.lte.rbs.omf.mao.ima.handler;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Main Exception for the IMA Handler.
 */
public class ImaHandlerException extends Exception {
    /**
     * Constructs a new exception with the specified detail message. The cause is not initialized,
     * and may subsequently be initialized by a call to Throwable.initCause(java.lang.Throwable).
     * 
     * @param message The detail message. The detail message is saved for later retrieval by the
     *        Throwable.getMessage() method.
     */
    public ImaHandlerException(final String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     * 
     * @param message The detail message. The detail message is saved for later retrieval by the
     *        Throwable.getMessage() method.
     * @param cause The cause
     */
    public ImaHandlerException(final String message, final Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        // The message is rebuilt on every call, and toString and getLocalizedMessage use it too.
        Throwable cause = getCause();
        // A null detail message makes the StringBuffer constructor throw NullPointerException, so
        // the message passed in must not be null.
        StringBuffer msg = new StringBuffer(super.getMessage());
        if (cause != null) {
            msg.append("\nCaused by: ");
            if (cause instanceof MoAccessException) {
                MoAccessException moAccessException = (MoAccessException) cause;
                // For MoAccessException the reason tag and its variables are shown instead of the
                // cause's own message.
                msg.append(moAccessException.getReasonTag()).append("\n\t")
                        .append(moAccessException.getVariablesAsString());
            } else {
                // A cause with no message is shown by its class name, so "Caused by:" is never
                // followed by "null".
                msg.append(cause.getMessage() == null ? cause.getClass().getName() : cause.getMessage());
            }
        }

        return msg.toString();
    }
}
