/*
 * Request to set a global title FRO, carrying a transaction id, the FRO id and the entity set FRO
 * id. initSend writes all three as 32-bit values in that order, and the receiving process must
 * read them in the same order.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Set request for a global title FRO.
 */
public class SccSccpMgmt_GlobalTitle_SetFroReq extends UnlinkedSignal {
	
	private static final int SIGNO = 525417;
	private int transactionId;
	private int froId;
	private int sccpEntitySetFroId;
	
	/**
	 * Signal number identifying this signal.
	 */
	public int getSignalNumber() {
		return SIGNO;
	}

	public SccSccpMgmt_GlobalTitle_SetFroReq(int transactionId, int froId, int sccpEntitySetFroId) {
		super(SIGNO);
		
		this.transactionId = transactionId;
		this.froId = froId;
		this.sccpEntitySetFroId = sccpEntitySetFroId;
	}

	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream out = getSignalOutputStream();
		
		try {
			out.writeU32(transactionId);
			out.writeU32(froId);
			out.writeU32(sccpEntitySetFroId);
			
			out.flush();
		} catch (IOException e) {
			// Write errors are only traced and are not passed back to the sender.
			MessageLog.traceError(this.getClass(), "initSend failed", e);
		}
	}

}
