package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * This class is responsible for parsing incoming requests for "read" MO data. This class provides functionality to retrieve the signal data.
 * 
 */
public class AbstractOmfMaoImaReadReqOseSignal extends UnlinkedSignal {

    private static final Class THIS_CLASS = AbstractOmfMaoImaReadReqOseSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final int READ_CHUNK_SIZE = 4096;

    protected String data;

    protected int clientRef;
    protected int serverRef;

    /**
     * Creates a new instance of an AbstractOmfMaoImaReadReqOseSignal.
     * 
     * @param signo The signal number of the request.
     * 
     */
    public AbstractOmfMaoImaReadReqOseSignal(final int signo) {
        super(signo);
    }

    /**
     * Reads the client and server references and the request data from the signal.
     */
    @Override
    protected void initReceive() {
        // Wire order is clientRef, serverRef, a 32-bit length, then that many data bytes.
        final SignalInputStream is = getTheSignalInputStream();

        try {
            this.clientRef = is.readS32();
            this.serverRef = is.readS32();

            final int dataLengthToRead = is.readS32();
            // A negative length stops parsing and leaves data unchanged.
            if (dataLengthToRead < 0) {
                logger.traceError(THIS_CLASS, "Invalid signal data length " + dataLengthToRead);
                return;
            }
            final ByteArrayOutputStream dataOut = new ByteArrayOutputStream();
            // The buffer holds at most 4096 bytes. A length of 0 gives an empty buffer, so the
            // loop is skipped and data becomes an empty string.
            final byte[] chunk = new byte[Math.min(dataLengthToRead, READ_CHUNK_SIZE)];
            int totBytes = dataLengthToRead;
            int offset = 0;
            int numOfBytesRead = 0;
            // Each read takes at most the buffer size until the declared length is consumed. For
            // example, 10000 bytes can arrive as 4096, 4096 and 1808.
            while (totBytes > 0) {
                numOfBytesRead = is.read(chunk, 0, Math.min(totBytes, chunk.length));
                // On an early end of stream totBytes stays positive, so data is not set below.
                if (numOfBytesRead == -1) {
                    // EOF
                    logger.traceError(THIS_CLASS, totBytes + " bytes left to read from signal data but got EOF");
                    break;
                }
                dataOut.write(chunk, 0, numOfBytesRead);
                offset += numOfBytesRead;
                totBytes -= numOfBytesRead;
            }
            if (totBytes <= 0) {
                // offset equals the declared length here, since every byte read was counted.
                this.data = new String(dataOut.toByteArray(), 0, offset);
                logger.traceGeneral(THIS_CLASS, "Read data [" + this.data + "]");
            } else {
                logger.traceError(THIS_CLASS, "Read only " + offset + " bytes of requested " + dataLengthToRead);
            }

        } catch (final IOException e) {
            // On an IOException, fields read so far keep their new values and data stays
            // unchanged.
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

    /**
     * Get the request data.
     * 
     * @return Request data.
     */
    public String getData() {
        return this.data;
    }

    /**
     * Get the client signal reference.
     * 
     * @return The client signal reference.
     */
    public int getClientRef() {
        return this.clientRef;
    }

    /**
     * Get the server signal reference.
     * 
     * @return The server signal reference.
     */
    public int getServerRef() {
        return this.serverRef;
    }

    /**
     * Set the server signal reference.
     * 
     * @param serverRef The server signal reference.
     */
    public void setServerRef(final int serverRef) {
        this.serverRef = serverRef;
    }

}
