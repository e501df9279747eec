/*
 * Builds an outgoing signal that holds transactionId, sccpScrcFroId, ssN and mtp3bApFroId, fixed
 * at construction, and writes them into the payload when the signal is sent.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpRApCreateFroReq extends UnlinkedSignal {
	private static final int SIGNO = 0x8040b;

	private int transactionId;
	private int sccpScrcFroId;
	private int ssN;
	private int mtp3bApFroId;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public SccSccpRApCreateFroReq(int transId, int sccpScrcFroId, int ssn, int mtpApFroId) {
		super(SIGNO); 
		this.transactionId = transId;
		this.sccpScrcFroId = sccpScrcFroId;
		this.ssN = ssn;
		this.mtp3bApFroId =mtpApFroId;
	}
	

	@Override
	public void initReceive() {

	}

	@Override
	public void initSend() {
		 // Writes the four values as unsigned 32-bit words in this fixed order, which the receiver
		 // must decode the same way; an IOException is only logged, not rethrown.
		 SignalOutputStream s = getSignalOutputStream();
		 try{
			 s.writeU32(transactionId);
			 s.writeU32(sccpScrcFroId);
			 s.writeU32(ssN);
			 s.writeU32(mtp3bApFroId);
			 s.flush();
		}catch (IOException e) {
			MessageLog.traceError(getClass(), "Create Send request failed", e);
		}
	}
}
