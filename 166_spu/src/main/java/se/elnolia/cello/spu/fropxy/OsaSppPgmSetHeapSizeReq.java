/*
 * Encodes a heap-size change request. The constructor stores the transaction id, the program
 * instance id and the new heap size, and initSend writes them as three 32-bit fields in that
 * order.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSppPgmSetHeapSizeReq extends UnlinkedSignal {
    // CONSTANTS
    public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_SET_HEAP_SIZE_REQ;

    // MEMBER VARIABLES
    private long txId;
    private long pgmInstanceId;
    private int heapSize;

    // -------------------
    // POST_PROCESSING
    // -------------------
    public int getSignalNumber() {
        return OsaSppPgmSetHeapSizeReq.SIGNO;
    }

    // -------------------
    // CONSTRUCTORS
    // -------------------

    public OsaSppPgmSetHeapSizeReq(long txId, long pgmInstanceId, int heapSize) {
        super(OsaSppPgmSetHeapSizeReq.SIGNO);
        this.txId = txId;
        this.pgmInstanceId = pgmInstanceId;
        this.heapSize = heapSize;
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
            out.writeU32(heapSize);
            out.flush();
        }
        catch (IOException e) {
            /* Should NEVER happen */
        }
    }
}
