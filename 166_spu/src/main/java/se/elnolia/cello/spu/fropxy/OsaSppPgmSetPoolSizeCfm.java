/*
 * Decodes the confirm returned for a pool-size change. initReceive reads a 16-bit result code and
 * then a 32-bit program instance id from the signal stream, and the getters return them. The read
 * order must match the layout the sender writes.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSppPgmSetPoolSizeCfm extends UnlinkedSignal {
    // CONSTANTS
    public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_SET_POOL_SIZE_CFM;

    // MEMBER VARIABLES
    private int result;
    private long pgmInstanceId;

    // -------------------
    // POST_PROCESSING
    // -------------------
    public int getSignalNumber() {
        return OsaSppPgmSetPoolSizeCfm.SIGNO;
    }

    // -------------------
    // CONSTRUCTORS
    // -------------------
    public OsaSppPgmSetPoolSizeCfm() {
        super(OsaSppPgmSetPoolSizeCfm.SIGNO);
    }

    // -------------------
    // METHODS
    // -------------------
    public int getResult() {
        return result;
    }

    public long getPgmInstanceId() {
        return pgmInstanceId;
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // If reading fails, the exception is swallowed and any field not yet read keeps its
            // default 0, which getResultMsg reports as an unknown code.
            result = in.readU16();
            pgmInstanceId = in.readU32();
        }
        catch (IOException e) {
            /* Should NEVER happen */
        }
    }

    public void initSend() {/* Not used */
    }
}
