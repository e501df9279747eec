/*
 * Inbound signal with no parameters. When the base class receives it, initReceive reads nothing
 * from the stream and only traces the fixed text built from the signal number.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class ConnToServerReq extends AbstractPmInSignal {

	private static final Class  THIS_CLASS = ConnToServerReq.class;
    private static final int SIGNAL_NUMBER = 23232512;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	/**
	 * Text representation of this signal
	 */
	final private String identity;
	
    /**
     * Constructor
     */
	public ConnToServerReq() {
		super("ConnToServerReq", SIGNAL_NUMBER);
		identity = "SignalNo = "+ SIGNAL_NUMBER;
    }
	
	/**
	 * @see se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal#initReceive(enea.ose.io.SignalInputStream)
	 */
	protected boolean initReceive(final SignalInputStream in) throws IOException {
		logger.traceParam(THIS_CLASS, "Parameters for signal ConnToServerReq: " + toString());
		
		// The base class calls this method and discards the result, so returning true does not
		// affect how a failed read is handled; read errors show up only as an IOException that the
		// base class traces.
		return true;
	}
	
	/**
	 * Text representation of this signal content.
	 */
	public String toString() {
		return identity;
    }
}
