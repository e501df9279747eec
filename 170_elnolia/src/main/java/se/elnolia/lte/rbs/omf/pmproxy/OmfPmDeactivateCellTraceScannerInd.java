/*
 * Sends a single 32-bit scanner id to deactivate a cell trace scanner. Because scannerId is final,
 * the constructor builds the trace text once into identity, for example "SignalNo = 23232523
 * ScannerId = 7" for id 7, and toString just returns that string.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for de-activating Cell Trace Scanner for the CellTrace actions.<br>
 */
public class OmfPmDeactivateCellTraceScannerInd extends AbstractPmOutSignal {
    /** The unique key of this signal. */
    private static final int SIGNAL_NUMBER = 23232523;
    private static final Class THIS_CLASS = OmfPmDeactivateCellTraceScannerInd.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final int scannerId;
    private final String identity;

    /**
     * Default constructor
     *
     * @param scannerId
     *            - Unique identifier for Deactivate Cell Trace Scanner
     */
    public OmfPmDeactivateCellTraceScannerInd(int scannerId) {
        super("OmfPmDeactivateCellTraceScannerInd", SIGNAL_NUMBER);
        this.scannerId = scannerId;
        // Built here rather than in toString so that repeated tracing does no string work.
        final StringBuffer strBuf = new StringBuffer(80);
        strBuf.append("SignalNo = ");
        strBuf.append(SIGNAL_NUMBER);
        strBuf.append(" ScannerId = ");
        strBuf.append(this.scannerId);
        identity = strBuf.toString();
    }

    /**
     * Traces without checking whether tracing is enabled, then writes the id as the entire body.
     */
    public void initSend(final SignalOutputStream out) throws IOException {
        logger.traceParam(THIS_CLASS,
                "Parameters for signal OmfPmDeactivateCellTraceScannerInd: " + this.toString());
        out.writeS32(scannerId);
    }

    public String toString() {
        return identity;
    }
}
