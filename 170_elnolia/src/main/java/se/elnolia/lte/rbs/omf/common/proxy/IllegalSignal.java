package se.elnolia.lte.rbs.omf.common.proxy;

/**
 * The Class IllegalSignal.
 * 
 */
public class IllegalSignal extends Exception
{

    /**
     * Instantiates a new illegal signal.
     * 
     * @param msg
     *            of received exception
     */
    public IllegalSignal(final String msg)
    {
        // Thrown from inputSignalReceived. The queue thread logs the message and goes on.
        super(msg);
    }
}
