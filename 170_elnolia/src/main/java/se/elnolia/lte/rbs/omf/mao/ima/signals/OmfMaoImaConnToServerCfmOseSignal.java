package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Sends the connect confirm carrying clientRef and serverRef. Receiving is not supported.
 */
public class OmfMaoImaConnToServerCfmOseSignal extends UnlinkedSignal {

    private static final Class THIS_CLASS = OmfMaoImaConnToServerCfmOseSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    protected int clientRef;
    protected int serverRef;

    private boolean sendSuccess = false;

    /**
     * Must equal OmfMaoImaConnToServerCfmSignal.SIGNAL_NUMBER, which builds this signal.
     */
    private static final int SIGNO = 0x01628901;

    /**
     * Creates a new instance of a OmfMaoImaConnToServerCfmOseSignal.
     */
    public OmfMaoImaConnToServerCfmOseSignal() {
        super(SIGNO);
    }

    @Override
    protected void initReceive() {
        logger.traceError(THIS_CLASS, "initReceive is not implemented");
    }

    /**
     * Returns the signal input stream of the superclass.
     * 
     * @return The signal input stream.
     */
    protected SignalInputStream getTheSignalInputStream() {
        return super.getSignalInputStream();
    }

    @Override
    protected void initSend() {
        // The lock is the class object, so sends and status reads of all instances are serialized
        // together.
        synchronized (THIS_CLASS) {
            final SignalOutputStream os = this.getTheSignalOutputStream();

            try {
                // Cleared first so that a failed write never reports success left over from an
                // earlier send.
                this.sendSuccess = false;
                os.writeS32(this.clientRef);
                os.writeS32(this.serverRef);
                os.flush();
                // Set only after flush returns without an IOException.
                this.sendSuccess = true;
            } catch (final IOException e) {
                logger.traceAbnormal(THIS_CLASS, "Can't write signal data" + e.toString());
                this.sendSuccess = false;
            }
        }
    }

    public boolean isSendSuccess() {
        // Reads under the same lock as initSend, so the value set there is seen.
        synchronized (THIS_CLASS) {
            return this.sendSuccess;
        }
    }

    public int getClientRef() {
        return this.clientRef;
    }

    public int getServerRef() {
        return this.serverRef;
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

}
