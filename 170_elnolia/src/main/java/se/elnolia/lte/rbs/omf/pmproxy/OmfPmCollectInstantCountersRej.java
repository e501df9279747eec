/*
 * Represents an incoming rejection that has no parameters and is handled the same way as the
 * confirmation. The constructor caches a fixed identity string, and initReceive traces it without
 * reading the stream.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for rejecting the collectInstantCounters request.<br>
 */
public class OmfPmCollectInstantCountersRej extends AbstractPmInSignal {
    /** The unique key of this signal. */
    private static final int SIGNAL_NUMBER = 23232527;
    private static final Class THIS_CLASS = OmfPmCollectInstantCountersRej.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Built once in the constructor because nothing in this signal changes after construction.
     */
    private final String identity;

    /**
     * Default constructor
     */
    public OmfPmCollectInstantCountersRej() {
        super("OmfPmCollectInstantCountersRej", SIGNAL_NUMBER);
        identity = "SignalNo = " + SIGNAL_NUMBER;
    }

    /**
     * Reads no fields from the stream; receiving the signal only produces a trace line.
     */
    protected boolean initReceive(final SignalInputStream in) throws IOException {
        logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmCollectInstantCountersRej: "
                + this.toString());
        return true;
    }

    public String toString() {
        return identity;
    }
}
