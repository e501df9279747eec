/*
 * Receives a deactivation for a UE trace scanner whose body is a single 32-bit scanner id.
 * initReceive reads the id into scannerId and then traces it, and getScannerId returns it to
 * callers.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for deactivating UeTraceScanner action 
 */
public class OmfPmDeactivateUeTraceScannerInd extends AbstractPmInSignal {
    /** The unique key of this signal. */
    private static final int SIGNAL_NUMBER = 23232531;
    /**
     * Not final because initReceive fills it in after construction; until then it reads 0.
     */
    private int scannerId;
    private static final Class THIS_CLASS = OmfPmDeactivateUeTraceScannerInd.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Default constructor
     */
    public OmfPmDeactivateUeTraceScannerInd() {
        super("OmfPmDeactivateUeTraceScannerInd", SIGNAL_NUMBER);
    }

    /**
     * Getter for the inner variable scannerId
     */
    public int getScannerId() {
        return scannerId;
    }

    protected boolean initReceive(final SignalInputStream in) throws IOException {
        scannerId = in.readS32();
        // The read happens before this trace so that the logged text shows the received id.
        if (LogHelper.traceParamEnabled(THIS_CLASS)) {
            logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmDeactivateUeTraceScannerInd: "
                    + this.toString());
        }
        return true;
    }

    /**
     * Built on every call rather than cached, because scannerId is only known after initReceive.
     */
    public String toString() {

        final StringBuffer strBuf = new StringBuffer(80);
        strBuf.append("SignalNo = ").append(SIGNAL_NUMBER);
        strBuf.append(" ScannerId = ").append(scannerId);
        return strBuf.toString();
    }

}
