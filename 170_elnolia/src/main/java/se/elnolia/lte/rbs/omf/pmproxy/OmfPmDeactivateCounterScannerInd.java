/*
 * Sends one 32-bit scanner id to deactivate a counter scanner, following the cell trace variant.
 * The id is fixed at construction, the "SignalNo = ... ScannerId = ..." text is built once into
 * identity, and initSend logs and then writes only that id.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for deactivating scanners.<br> 
 * 
 */
public class OmfPmDeactivateCounterScannerInd extends AbstractPmOutSignal {
    /** The unique key of this signal. */ 
    private static final int SIGNAL_NUMBER = 23232517;
    private static final Class THIS_CLASS = OmfPmDeactivateCounterScannerInd.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * The only value written to the stream.
     */
    private final int scannerId;
    private final String identity;

    /**
     * Default constructor
     * @param scannerId Unique identifier for deactivating the performance scanner
     */
    public OmfPmDeactivateCounterScannerInd(int scannerId) {
        super("OmfPmDeactivateCounterScannerInd", SIGNAL_NUMBER);
        this.scannerId = scannerId;
        final StringBuffer strBuf = new StringBuffer(80);
        strBuf.append("SignalNo = ");
        strBuf.append(SIGNAL_NUMBER);
        strBuf.append(" ScannerId = ");
        strBuf.append(this.scannerId);
        identity = strBuf.toString();
    }

    public void initSend(SignalOutputStream out) throws IOException {
        // The trace prefix reads OmfPmDectivateScannerInd rather than this class's name, so search
        // the logs for that text.
        logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmDectivateScannerInd: " + toString());
        out.writeS32(scannerId);
    }

    public String toString() {
        return identity;
    }
}
