package se.elnolia.lte.rbs.omf.common.proxy;

/**
 * The Class SignalException.
 */
public class SignalException extends Exception
{

    /**
        * Instantiates a new signal exception.
        * 
        * @param msg
        *            the msg
        */
    public SignalException(final String msg)
    {
        // Used by sendSignal when an argument is missing.
        super(msg);
    }

    /**
     * Instantiates a new signal exception.
     * 
     * @param msg
     *            the msg
     * @param cause
     *            the cause
     */
    public SignalException(final String msg, final Throwable cause)
    {
        // Keeps the underlying cause when wrapping another failure.
        super(msg, cause);
    }
}
