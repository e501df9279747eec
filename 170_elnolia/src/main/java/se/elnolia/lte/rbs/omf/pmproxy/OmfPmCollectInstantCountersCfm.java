/*
 * Represents an incoming confirmation that has no parameters. The constructor passes the name and
 * signal number to the base class and caches a fixed identity string, and initReceive only traces
 * that string.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for confirming the collectInstantCounters request.<br>
 */
public class OmfPmCollectInstantCountersCfm extends AbstractPmInSignal {
    /** The unique key of this signal. */
    private static final int SIGNAL_NUMBER = 23232526;
    /**
     * The class object names the logger and is also passed as the trace source in initReceive.
     */
    private static final Class THIS_CLASS = OmfPmCollectInstantCountersCfm.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final String identity;

    /**
     * Default constructor
     */
    public OmfPmCollectInstantCountersCfm() {
        super("OmfPmCollectInstantCountersCfm", SIGNAL_NUMBER);
        identity = "SignalNo = " + SIGNAL_NUMBER;
    }

    /**
     * Reads nothing from the stream because the confirmation carries no body; it only logs the
     * cached identity.
     */
    protected boolean initReceive(final SignalInputStream in) throws IOException {
        logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmCollectInstantCountersCfm: "
                + this.toString());
        return true;
    }

    public String toString() {
        return identity;
    }
}
