package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Abstract class implementing the functionality for receiving a signal over the
 * network.
 */
public abstract class AbstractPmInSignal extends UnlinkedSignal {
	private static final Class THIS_CLASS = AbstractPmInSignal.class;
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
	protected AbstractPmInSignal(String aName, int aSigNo) {
		super(aSigNo);
		signalName = aName;
	}

	/**
	 * First part of initialization of the signal when it is received.
	 * <p>
	 * Note: This is called 'internally' after receiving a signal.
	 * 
	 * @param inputStream
	 *            The stream to read the signal from.
	 * @return Should return true.
	 * @throws IOException 
	 */
	protected abstract boolean initReceive(SignalInputStream inputStream) throws IOException;

	/**
	 * Initializes the parameters of the received signal by reading them from
	 * the signal input stream.
	 * <p> 
	 */
	public void initReceive() {
        // The no-argument initReceive runs after a signal arrives. It passes the signal's input
        // stream to the subclass reader.
        logger.traceGeneral(getClass(),"Receiving signal "+ signalName);
    	SignalInputStream input = getSignalInputStream();
    	
    	// A read failure is only traced, never rethrown, so the caller sees no error and fields
    	// not yet read keep their defaults. The boolean returned by the subclass reader is not
    	// used.
    	try {
			initReceive(input);
		} catch (IOException e) {
	        logger.traceError(getClass(),"Failed to receive signal "+ signalName +": " +"SignalNo = "+sigNo, e);
		}
    }

	/**
	 * Only traces an abnormal event because class represents an internal
	 * receive-only signal. This method should never be called.
	 */
	public void initSend() {
        // A receive-only signal traces this misuse instead of throwing, so the caller is not
        // interrupted.
        logger.traceAbnormal(THIS_CLASS, "Trying to send an in signal. Should not happen.");
	}
}
