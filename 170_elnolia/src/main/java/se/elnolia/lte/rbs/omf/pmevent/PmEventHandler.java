package se.elnolia.lte.rbs.omf.pmevent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProviderI;
import se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmActivateUeTraceScannerInd;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmDeactivateUeTraceScannerInd;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyListenerI;
import se.elnolia.lte.rbs.omf.pmproxy.PmUnsupportedSignalException;

/**
 * <p>
 * Handles signals from the PM Controller and keeps the cell trace and UE trace
 * scanners registered in PMS.
 * </p>
 */
public class PmEventHandler implements PmProxyListenerI {

    /**
     * Class name for logging.
     */
    private static final Class THIS_CLASS = PmEventHandler.class;

    /**
     * Logger for class' name.
     */
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * The PM Proxy to use.
     */
    private final PmProxyI pmProxy;

    /**
     * The Cell Trace Scanners.
     */
    private final PmCellTraceScanner[] cellTraceScanners = new PmCellTraceScanner[6];

    /**
     * The UE Trace Scanners.
     */
    private final Map ueTraceScanners = new HashMap();

    /**
     * HEX_CHARS.
     */
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Signals this handler registers for.
     */
    private final String[] signals = { "ConnToServerReq", "OmfPmActivateUeTraceScannerInd",
            "OmfPmDeactivateUeTraceScannerInd" };

    /**
     * Constructor.
     * 
     * @param pmProxy
     *            PmProxyI object
     * @param pmWrapperProvider
     *            PmWrapperProviderI object
     */
    public PmEventHandler(final PmProxyI pmProxy, final PmWrapperProviderI pmWrapperProvider) {

        logger.info(THIS_CLASS, "Register all event scanners in PMS");

        PmWrapperProviderI wrapperProvider = pmWrapperProvider;

        this.pmProxy = pmProxy;
        // The handler registers only for the names in signals. receiveSignal accepts exactly these
        // three and throws for any other signal.
        this.pmProxy.register(this, signals);

        // One cell trace scanner is created per array slot, and the slot index 0 to 5 is passed as
        // its id.
        for (int i = 0; i < cellTraceScanners.length; i++) {
            cellTraceScanners[i] = new PmCellTraceScanner(i, this.pmProxy, wrapperProvider);
        }
    }

    /**
     * Entry point for signals sent to the PmEventHandler.
     * 
     * @param signal
     *            Abstract PM IN signal
     * @throws PmUnsupportedSignalException
     *             Unsupported Signal exception
     */
    public void receiveSignal(final AbstractPmInSignal signal) throws PmUnsupportedSignalException {
        logger.traceEnter(THIS_CLASS, "receiveSignal");
        if (signal instanceof ConnToServerReq) {
            logger.traceGeneral(THIS_CLASS, "PmEventHandler received connToServerReq");
            signalConnToServerReq();
        } else if (signal instanceof OmfPmActivateUeTraceScannerInd) {
            logger.traceGeneral(THIS_CLASS, "PmEventHandler received OmfPmActivateUeTraceScannerInd");
            signalOmfPmActivateUeTraceScannerInd((OmfPmActivateUeTraceScannerInd) signal);
        } else if (signal instanceof OmfPmDeactivateUeTraceScannerInd) {
            logger.traceGeneral(THIS_CLASS, "PmEventHandler received OmfPmDeactivateUeTraceScannerInd");
            signalOmfPmDeactivateUeTraceScannerInd((OmfPmDeactivateUeTraceScannerInd) signal);
        } else {
            // Any other signal type is rejected here rather than ignored.
            throw new PmUnsupportedSignalException();
        }
        logger.traceReturn(THIS_CLASS, "receiveSignal");
    }

    /**
     * Handles the ConnToServerReq signal.
     */
    private void signalConnToServerReq() {
        logger.traceEnter(THIS_CLASS, "signalConnToServerReq");
        // A ConnToServerReq is treated as a reconnect only while a client is already connected.
        // Otherwise nothing is changed.
        if (pmProxy.isClientConnected()) {
            // Reconnecting
            logger.traceGeneral(THIS_CLASS,
                    "PM Controller reconnecting, reactivating cell trace scanners, removing UE trace scanners");
            // Reset and restart cell trace scanners
            for (int i = 0; i < cellTraceScanners.length; i++) {
                if (cellTraceScanners[i].isActive()) {
                    // Only active cell trace scanners are reactivated. Inactive ones keep their
                    // state.
                    cellTraceScanners[i].reactivate();
                }
            }

            // Clean up and deregister all ue trace scanners
            for (Iterator it = ueTraceScanners.values().iterator(); it.hasNext();) {
                PmUETraceScanner scanner = (PmUETraceScanner) it.next();
                // Each UE trace scanner must be deregistered from PMS before the map is cleared,
                // since the map holds the only handle to it.
                scanner.deregister();
            }

            ueTraceScanners.clear();

        }
        logger.traceReturn(THIS_CLASS, "signalConnToServerReq");
    }

    /**
     * Handles the UE scanner activation signal.
     * 
     * @param signal
     *            Signal
     */
    private void signalOmfPmActivateUeTraceScannerInd(final OmfPmActivateUeTraceScannerInd signal) {
        logger.traceEnter(THIS_CLASS, "signalOmfPmActivateUeTraceScannerInd");
        String traceRef = resolveTraceRef(signal.getTraceRef());
        // The constructor registers the scanner in PMS immediately, before the limit and duplicate
        // checks below.
        PmUETraceScanner scanner = new PmUETraceScanner(signal.getScannerId(), traceRef);

        // The limit of 16 is only logged. The scanner is still stored, so the map can grow past
        // 16.
        if (ueTraceScanners.size() >= 16) {
            // Too many scanners, only logged
            logger.traceError(THIS_CLASS, "PM Controller trying to activate more than 16 UE trace scanners");
        }

        if (ueTraceScanners.containsKey(new Integer(scanner.getInternalScannerId()))) {
            // Scanner already exists, overwrote old
            logger.traceError(THIS_CLASS, "Scanner " + scanner.getTaskInfo().getName()
                    + " already created, will be overwritten");
            ((PmUETraceScanner) ueTraceScanners.get(new Integer(scanner.getInternalScannerId()))).deregister();
        }

        // Scanners are keyed by the scanner id from the signal. A repeated id replaces the map
        // entry.
        ueTraceScanners.put(new Integer(scanner.getInternalScannerId()), scanner);

        logger.traceGeneral(THIS_CLASS, "UE trace scanner " + scanner.getTaskInfo().getName() + " is activated");

        logger.traceReturn(THIS_CLASS, "signalOmfPmActivateUeTraceScannerInd");
    }

    /**
     * Handles the UE scanner deactivation signal.
     * 
     * @param signal
     *            Signal
     */
    private void signalOmfPmDeactivateUeTraceScannerInd(final OmfPmDeactivateUeTraceScannerInd signal) {
        logger.traceEnter(THIS_CLASS, "signalOmfPmDeactivateUeTraceScannerInd");
        // remove gives null when no scanner has this id, which the branch below handles.
        PmUETraceScanner scanner = (PmUETraceScanner) ueTraceScanners.remove(new Integer(signal.getScannerId()));
        if (scanner == null) {
            // Trying to deactivate a scanner that does not exist, log
            // error
            logger.traceError(THIS_CLASS, "PM Controller trying to remove non existing UE trace scanner "
                                + signal.getScannerId());
        } else {
            // The scanner is already out of the map, so it only needs to be removed from PMS.
            scanner.deregister();
            logger.traceGeneral(THIS_CLASS, "UE Trace scanner " + scanner.getTaskInfo().getName() + " is deactivated");
        }
        logger.traceReturn(THIS_CLASS, "signalOmfPmDeactivateUeTraceScannerInd");
    }

    /**
     * Resolve trace reference.
     * 
     * @param bytes
     *            Byte array of trace reference
     * @return String Hexadecimal value of trace reference
     */
    private String resolveTraceRef(final byte[] bytes) {

        // Convert the trace reference to a hex number
        char[] hexChars = new char[12]; // Room for the hex digits of 6
                                        // bytes
        for (int i = 0; i < bytes.length - 2; i++) {
            // The high nibble comes first. Masking before the shift avoids sign extension, so
            // (byte) 0xA5 gives index 10 for 'A', then 5, making "A5".
            hexChars[2 * i] = HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
            hexChars[2 * i + 1] = HEX_CHARS[bytes[i] & 0x0F];
        }
        return new String(hexChars);
    }

}
