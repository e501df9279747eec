package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;

/**
 * Connect confirm to be sent. getOseSignal copies the references into a new OSE signal, and
 * incoming signals are only logged.
 */
public class OmfMaoImaConnToServerCfmSignal extends AbstractSignalObject {

    private static final String SIGNAL_DESCRIPTION = "OMF EHB controller connect confirm signal";

    private static final Class THIS_CLASS = OmfMaoImaConnToServerCfmSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Must equal the SIGNO of OmfMaoImaConnToServerCfmOseSignal.
     */
    private static final int SIGNAL_NUMBER = 0x01628901;

    private final int signalNumber = SIGNAL_NUMBER;

    protected int clientRef;
    protected int serverRef;

    /**
     * Creates a new instance of a OmfMaoImaConnToServerCfmSignal.
     */
    public OmfMaoImaConnToServerCfmSignal() {
        super(SIGNAL_DESCRIPTION);
    }

    @Override
    public int getSignalNumber() {
        return this.signalNumber;
    }

    /**
     * The client reference.
     * 
     * @return The client reference.
     */
    public int getClientRef() {
        return this.clientRef;
    }

    public int getServerRef() {
        return this.serverRef;
    }

    /**
     * Set the client reference. Must be called prior to sending the signal.
     * 
     * @param clientRef
     */
    public void setClientRef(final int clientRef) {
        this.clientRef = clientRef;
    }

    /**
     * Set the server reference. Must be called prior to sending the signal.
     * 
     * @param serverRef
     */
    public void setServerRef(final int serverRef) {
        this.serverRef = serverRef;
    }

    @Override
    public UnlinkedSignal getOseSignal() {
        // A fresh OSE signal is built per call, so later setter calls do not affect one already
        // returned.
        final OmfMaoImaConnToServerCfmOseSignal oseSignal = new OmfMaoImaConnToServerCfmOseSignal();
        oseSignal.setClientRef(clientRef);
        oseSignal.setServerRef(serverRef);

        return oseSignal;
    }

    @Override
    public void setOseSignal(final UnlinkedSignal signal) {
        // signal.getSigNo() is called for the log, so signal must not be null.
        logger.traceAbnormal(THIS_CLASS, "setOseSignal is not implemented. Called with signal " + signal.getSigNo());
    }
}
