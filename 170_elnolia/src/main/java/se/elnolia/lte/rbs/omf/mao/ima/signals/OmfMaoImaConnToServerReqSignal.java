/*
 * Holds the connect request for the proxy layer. setOseSignal copies both references out of a
 * received OmfMaoImaConnToServerReqOseSignal. getOseSignal only logs and returns null, so this
 * object is filled from incoming signals only.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;

public class OmfMaoImaConnToServerReqSignal extends AbstractSignalObject {

    private static final String SIGNAL_DESCRIPTION = "OMF EHB controller connect request signal";

    private static final Class THIS_CLASS = OmfMaoImaConnToServerReqSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Matches SIGNO in OmfMaoImaConnToServerReqOseSignal.
     */
    private static final int SIGNAL_NUMBER = 0x01628900;

    private final int signalNumber = SIGNAL_NUMBER;

    protected int clientRef;
    protected int serverRef;

    public OmfMaoImaConnToServerReqSignal() {
        super(SIGNAL_DESCRIPTION);
    }

    @Override
    public int getSignalNumber() {
        return this.signalNumber;
    }

    public int getClientRef() {
        return this.clientRef;
    }

    public int getServerRef() {
        return this.serverRef;
    }

    @Override
    public UnlinkedSignal getOseSignal() {
        logger.traceAbnormal(THIS_CLASS, "getOseSignal is not implemented.");
        // Callers get null here and must not send the result.
        return null;
    }

    @Override
    public void setOseSignal(final UnlinkedSignal signal) {
        // A signal of any other class throws ClassCastException, and a null signal fails with
        // NullPointerException on the next line.
        final OmfMaoImaConnToServerReqOseSignal oseSignal = (OmfMaoImaConnToServerReqOseSignal) signal;

        this.clientRef = oseSignal.getClientRef();
        this.serverRef = oseSignal.getServerRef();
    }

}
