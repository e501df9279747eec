/*
 * Keeps the connected PM side informed of the logicalName and userLabel of ManagedElement=1. The
 * constructor subscribes to ConnToServerReq through the proxy, and each such signal runs
 * controlMEAttributes. That method reads both attributes and sends an OmfPmConfigInd only when
 * either one differs from the cached values. The cache is updated only after a send succeeds, so a
 * failed send is attempted again on the next request. Two static helpers give wall-clock
 * millisecond timing.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import java.util.Calendar;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmConfigInd;
import se.elnolia.lte.rbs.omf.pmproxy.PmNoClientConnectedException;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyListenerI;
import se.elnolia.lte.rbs.omf.pmproxy.PmUnsupportedSignalException;

public class PmMisc implements PmProxyListenerI {

    private static final Class THIS_CLASS = PmMisc.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final PmProxyI pmProxy;
    private final PmWrapperProviderI pmWrapperProvider;

    /**
     * Values last sent successfully. They are compared against fresh reads to suppress repeated
     * sends.
     */
    private String managedElementLogicalName = "";
    /**
     * Fixed size of the logical name buffer in OmfPmConfigInd. The encoded name must fit in it.
     */
    private static final int LOGICAL_NAME_LENGTH = 255;
    private String managedElementUserLabel = "";
    private static final int USER_LABEL_LENGTH = 128;
    private final String[] signals = {
            "ConnToServerReq" };

    public PmMisc(PmProxyI pmProxy, PmWrapperProviderI pmWrapperProvider) {
        this.pmProxy = pmProxy;
        this.pmProxy.register(this, signals);
        this.pmWrapperProvider = pmWrapperProvider;
    }

    @Override
    public void receiveSignal(AbstractPmInSignal pmInSignal) throws PmUnsupportedSignalException {
        if (pmInSignal instanceof ConnToServerReq) {
            signalConnToServerReq();
        } else {
            // Only ConnToServerReq is handled. Any other signal type is rejected by throwing.
            throw new PmUnsupportedSignalException();
        }
    }

    private void signalConnToServerReq() {
        controlMEAttributes();
    }

    /**
     * Retrieve and control ManagedElement attributes: logicalName and userLabel.
     */
    public void controlMEAttributes() {
        ManagedObject managedElement = (pmWrapperProvider.getMoRepository()).lookup("ManagedElement=1");
        Coordinator transaction = null;
        // If the MO is missing, the error is logged and nothing is sent.
        if (managedElement == null) {
            logger.traceError(THIS_CLASS, "Failed to get MO for LDN " + "ManagedElement=1");
        } else {
            try {
                Object[] attributeList = managedElement.getAttributes(new String[] {
                        "logicalName", "userLabel" }, transaction);
                // Indexes follow the order of the requested names: 0 is logicalName and 1 is
                // userLabel.
                String logicalName = (String) attributeList[0];
                String userLabel = (String) attributeList[1];
                // A null attribute makes compareTo throw a NullPointerException, which reaches the
                // last catch and is only logged.
                if (logicalName.compareTo(managedElementLogicalName) != 0
                        || userLabel.compareTo(managedElementUserLabel) != 0) {
                    logger.traceGeneral(THIS_CLASS, "New ManagedElement attributes retrieved, Logical name = " + logicalName
                            + ", User label = " + userLabel);
                    // Buffers are zero-filled and the string bytes are copied to the front. For
                    // example, a 10-byte logical name fills bytes 0 to 9 and leaves 245 zero
                    // bytes. An encoding longer than the buffer makes arraycopy throw, which the
                    // generic catch logs, and the cache is left unchanged.
                    byte[] logicalNameBuff = new byte[LOGICAL_NAME_LENGTH];
                    byte[] userLabelBuff = new byte[USER_LABEL_LENGTH];
                    System.arraycopy(logicalName.getBytes(), 0, logicalNameBuff, 0, logicalName.getBytes().length);
                    System.arraycopy(userLabel.getBytes(), 0, userLabelBuff, 0, userLabel.getBytes().length);
                    // The constructor takes userLabel first and logicalName second.
                    OmfPmConfigInd omfPmConfigInd = new OmfPmConfigInd(userLabelBuff, logicalNameBuff);
                    this.pmProxy.sendSignal(omfPmConfigInd);
                    // The cache is updated only after sendSignal returns. If it throws
                    // PmNoClientConnectedException, the old values are kept and the next
                    // ConnToServerReq tries to send again.
                    managedElementLogicalName = logicalName;
                    managedElementUserLabel = userLabel;
                }
            } catch (MoAccessException e) {
                logger.traceError(THIS_CLASS, "Failed to get attributes for MO with LDN " + "ManagedElement=1");
            } catch (PmNoClientConnectedException e) {
                logger.traceError(THIS_CLASS, e.getMessage());
            } catch (Exception e) {
                logger.traceError(THIS_CLASS, "Failed to set ManagedElement attributes");
            }
        }
    }

    /**
     * Method to get the current timestamp in milliseconds.
     * Please note: Elapsed milliseconds should NOT be calculated using this method, use the method "timeSpent" instead.
     * 
     * @return the current timestamp in milliseconds
     */
    public static long startTime() {
        // Wall-clock milliseconds since the epoch, read through Calendar.
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Method to calculate elapsed milliseconds.
     * 
     * @param startTimeMilliSeconds This parameter should be a value returned from a call to the method "startTime".
     * @return the number of elapsed milliseconds
     */
    public static long timeSpent(long startTimeMilliSeconds) {
        // Math.abs keeps the result non-negative if the clock moves backwards. For example, a
        // start of 1000 and a current time of 900 give 100.
        return Math.abs(Calendar.getInstance().getTime().getTime() - startTimeMilliSeconds);
    }

}
