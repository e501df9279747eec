package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Abstract class implementing the functionality for sending a signal over the
 * network.
 */
public abstract class AbstractPmOutSignal extends UnlinkedSignal {
	private static final Class THIS_CLASS = AbstractPmOutSignal.class;
	private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	/**
	 * Name of actual signal
	 */
	protected String signalName;
	
    /**
     * Constructor is protected because class is supposed to be subclassed.
     * 
     * @param aName
     *            The name of the signal.
     * @param aSigNo
     *            The signal number of the signal.
     */
	protected AbstractPmOutSignal(String aName, int aSigNo) {
		super(aSigNo);
		signalName = aName;
	}

	/**
	 * First part of initialization of the signal about to be sent.
	 * <p>
	 * Note: This is called 'internally' before sending a signal.
	 * 
	 * @param outputStream
	 *            The stream to write the signal on.
	 * @throws IOException 
	 */
	protected abstract void initSend(SignalOutputStream outputStream) throws IOException;

	/**
	 * Writes the parameters of the signal to be sent to the signal output
	 * stream and flushes it.
	 * <p> 
	 */
	public void initSend() {
    	SignalOutputStream output = getSignalOutputStream();
    	
    	// The flush runs only after the subclass has written every field. If writing throws, the
    	// flush is skipped and the error is only traced, never rethrown.
    	try {
	        logger.traceGeneral(getClass(),"Sending signal "+ signalName);
	    	
			initSend(output);
    	
			output.flush();
    	} catch (IOException e) {
	        logger.traceError(getClass(),"Failed to send signal "+ signalName +": " +"SignalNo = "+sigNo, e);
    	}
    }

	/**
	 * Only traces an abnormal event because class represents an internal
	 * send-only signal. This method should never be called.
	 */
	public void initReceive() {
        // A send-only signal traces this misuse instead of throwing, so the caller is not
        // interrupted.
        logger.traceAbnormal(THIS_CLASS, "Receiving an out signal. Should not happen.");
	}
}
