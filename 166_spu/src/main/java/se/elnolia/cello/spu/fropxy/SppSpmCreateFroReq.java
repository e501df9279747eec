/*
 * Builds the outgoing request for a new SPM FRO. The constructor stores a transaction id and a
 * parent FRO id, and initSend writes both into the signal body.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class SppSpmCreateFroReq extends UnlinkedSignal {
	private static final int SIGNO = SpuSigNo.SPP_SPM_CREATE_FRO_REQ;
	
    private int txId;
    private int parentFroId;

    public SppSpmCreateFroReq(int txId, int parentFroId) {
        super(SIGNO);
        this.txId = txId;
        this.parentFroId = parentFroId;
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public void initSend() {
		SignalOutputStream stream = getSignalOutputStream();
		try {
            // Wire layout is txId then parentFroId, each 32 bits. Swapping these lines changes the
            // signal layout that the receiver decodes.
            stream.writeU32(txId);
            stream.writeU32(parentFroId);
            stream.flush();
		} catch (IOException e) {
    	}
    }

    public void initReceive() {
	}
}
