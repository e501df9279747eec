package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Sends a read confirm whose payload is clientRef, serverRef, a 32-bit length and the data string,
 * in that order. Receiving is not supported.
 */
public abstract class AbstractOmfMaoImaReadCfmOseSignal extends UnlinkedSignal {

    private static final Class THIS_CLASS = AbstractOmfMaoImaReadCfmOseSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private String data;

    private int clientRef;

    private int serverRef;

    /**
     * Stays false until initSend has run.
     */
    private boolean sendSuccess = false;

    /**
     * Creates a new instance of a AbstractOmfMaoImaReadCfmOseSignal.
     * 
     * @param signo The signal number of the read confirm.
     */
    public AbstractOmfMaoImaReadCfmOseSignal(final int signo) {
        super(signo);
    }

    @Override
    protected void initReceive() {
        logger.traceError(THIS_CLASS, "initReceive is not implemented");
    }

    @Override
    protected void initSend() {
        final SignalOutputStream os = this.getTheSignalOutputStream();

        try {
            // Set before writing, so it stays true unless an IOException reaches the catch below.
            this.sendSuccess = true;
            os.writeS32(clientRef);
            os.writeS32(serverRef);
            // The length field comes before the string, in the layout the request reader parses.
            // data must be set first because its length is taken here.
            os.writeS32(data.length());
            os.writeString(data);
            os.flush();
        } catch (final IOException e) {
            logger.traceAbnormal(THIS_CLASS, "Can't write signal data" + e.toString());
            this.sendSuccess = false;
        }
    }

    public boolean isSendSuccess() {
        return this.sendSuccess;
    }

    /**
     * Returns the signal output stream of the superclass.
     * 
     * @return The signal output stream.
     */
    protected SignalOutputStream getTheSignalOutputStream() {
        return super.getSignalOutputStream();
    }

    /**
     * Set the request data. Must be called prior to sending the signal.
     * 
     * @param data
     */
    public void setData(final String data) {
        this.data = data;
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

    /**
     * Get the request data.
     * 
     * @return Request data.
     */
    public String getData() {
        return this.data;
    }
}
