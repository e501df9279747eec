/*
 * Encodes a pool-size change request. The constructor stores the transaction id, the program
 * instance id and the new pool size, and initSend writes them as three 32-bit fields in that
 * order.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSppPgmSetPoolSizeReq extends UnlinkedSignal {
    // CONSTANTS
    public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_SET_POOL_SIZE_REQ;

    // MEMBER VARIABLES
    private long txId;
    private long pgmInstanceId;
    private int poolSize;

    // -------------------
    // POST_PROCESSING
    // -------------------
    public int getSignalNumber() {
        return OsaSppPgmSetPoolSizeReq.SIGNO;
    }

    // -------------------
    // CONSTRUCTORS
    // -------------------

    public OsaSppPgmSetPoolSizeReq(long txId, long pgmInstanceId, int poolSize) {
        super(OsaSppPgmSetPoolSizeReq.SIGNO);
        this.txId = txId;
        this.pgmInstanceId = pgmInstanceId;
        this.poolSize = poolSize;
    }

    public void initReceive() {/* Not used */
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            // The order and width of these fields form the layout the receiver reads. flush pushes
            // the written fields into the signal, and a failed write is swallowed with no notice
            // to the caller.
            out.writeU32(txId);
            out.writeU32(pgmInstanceId);
            out.writeU32(poolSize);
            out.flush();
        }
        catch (IOException e) {
            /* Should NEVER happen */
        }
    }
}
