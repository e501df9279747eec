/*
 * Decodes the connect-to-server request signal. In initReceive it reads two signed 32-bit values
 * from the superclass input stream, first the client reference and then the server reference. The
 * getters expose them afterwards, and setClientRef lets a caller overwrite the client reference.
 * This signal can only be received, so initSend just logs an error.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class OmfMaoImaConnToServerReqOseSignal extends UnlinkedSignal {

    private static final Class THIS_CLASS = OmfMaoImaConnToServerReqOseSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    protected int clientRef;
    protected int serverRef;

    /**
     * Must equal SIGNAL_NUMBER in OmfMaoImaConnToServerReqSignal so the two classes describe the
     * same signal.
     */
    private static final int SIGNO = 0x01628900;

    /**
     * Creates a new instance of an OmfMaoImaConnToServerReqOseSignal.
     */
    public OmfMaoImaConnToServerReqOseSignal() {
        super(SIGNO);
    }

    /**
     * Reads the client and server references from the signal.
     */
    @Override
    protected void initReceive() {
        final SignalInputStream is = getTheSignalInputStream();

        try {
            // The read order must match the wire layout, client reference first. Swapping these
            // two lines would exchange the values.
            this.clientRef = is.readS32();
            this.serverRef = is.readS32();
        } catch (final IOException e) {
            // If a read fails, the fields keep what they had, which is 0 on a new instance. A
            // failure after the first read leaves clientRef set and serverRef unchanged.
            logger.traceError(THIS_CLASS, "Can't read signal data" + e.toString());
        }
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
        logger.traceError(THIS_CLASS, "initSend is not implemented");
    }

    public int getClientRef() {
        return this.clientRef;
    }

    public int getServerRef() {
        return this.serverRef;
    }

    public void setClientRef(final int clientRef) {
        this.clientRef = clientRef;
    }
}
