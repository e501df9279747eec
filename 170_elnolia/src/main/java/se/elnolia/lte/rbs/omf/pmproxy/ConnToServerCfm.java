/*
 * Outbound signal that carries no parameters. When the base class calls initSend, nothing is
 * written to the stream; the signal text is only traced, and then the base class flushes the empty
 * stream. That text is fixed at construction from the signal number.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class ConnToServerCfm extends AbstractPmOutSignal {

	private static final Class  THIS_CLASS = ConnToServerCfm.class;
    private static final int SIGNAL_NUMBER = 23232513;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	/**
	 * Text representation of this signal
	 */
	final private String identity;
	
    /**
     * Constructor
     */
	public ConnToServerCfm() {
		super("ConnToServerCfm", SIGNAL_NUMBER);
		identity = "SignalNo = "+ SIGNAL_NUMBER;
    }
	
	/**
	 * @see se.elnolia.lte.rbs.omf.pmproxy.AbstractPmOutSignal#initSend(enea.ose.io.SignalOutputStream)
	 */
	protected void initSend(final SignalOutputStream out) throws IOException {
		// No writes follow, so the signal body stays empty.
		logger.traceParam(THIS_CLASS, "Parameters for signal ConnToServerCfm: " + toString());
		
	}
	
	/**
	 * Text representation of this signal content.
	 */
	public String toString() {
		return identity;
    }
}
