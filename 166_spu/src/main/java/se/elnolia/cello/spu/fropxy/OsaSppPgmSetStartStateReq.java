/*
 * Encodes a start-state change request. The constructor stores the ids and the state, and initSend
 * writes txId and pgmInstanceId as 32-bit fields and startState as a 16-bit field, ten bytes in
 * all.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSppPgmSetStartStateReq extends UnlinkedSignal {
	private long txId;
	private long pgmInstanceId;
	private int startState;
	
	/**
	 * Kept private, unlike the SIGNO constants of the other request classes, so only
	 * getSignalNumber exposes it.
	 */
	private static final int SIGNO = SpuSigNo.OSA_SPP_PGM_SET_START_STATE_REQ;
	public int getSignalNumber() {
		return OsaSppPgmSetStartStateReq.SIGNO;
	}
	public OsaSppPgmSetStartStateReq(long txId, long pgmInstanceId,
			int startState) {
		super(OsaSppPgmSetStartStateReq.SIGNO);
		this.txId = txId;
		this.pgmInstanceId = pgmInstanceId;
		this.startState = startState;
	}
	
	public void initReceive() {
		/*Not used*/
	}
	public void initSend() {
		SignalOutputStream s = getSignalOutputStream();
		try {
			s.writeU32(txId);
			s.writeU32(pgmInstanceId);
			// Only this last field is 16 bits wide, so the receiver must read it with a 16-bit
			// width after the two 32-bit ids.
			s.writeU16(startState);
			s.flush();
		} catch (IOException e) {
			/*Should NEVER happen*/
		}
		
	}
	

}
