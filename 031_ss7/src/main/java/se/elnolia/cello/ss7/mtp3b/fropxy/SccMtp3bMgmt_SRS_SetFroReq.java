/*
 * Encodes a set request into an OSE signal. Values come only from the constructor, and initSend
 * writes them in order as three unsigned 32-bit values followed by one unsigned 8-bit value, 13
 * bytes in all. initReceive is empty, so this class never decodes.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SRS_SetFroReq extends UnlinkedSignal {
	private static final int SIGNO = 0x80663;

	private long transactionId;
	private long froId;
	private long preferredBearer;
	private int useAsmInSgw;

	/**
	 * Constructors
	 */
	public SccMtp3bMgmt_SRS_SetFroReq() {
		super(SIGNO);
	}

	/**
	 * froId arrives as an int and is widened into the long field, so a negative argument stays
	 * negative.
	 */
	public SccMtp3bMgmt_SRS_SetFroReq(long transactionId, int froId, long preferredBearer,
			int useAsmInSgw) {

		super(SIGNO);
		this.transactionId = transactionId;
		this.froId = froId;
		this.preferredBearer = preferredBearer;
		this.useAsmInSgw = useAsmInSgw;
	}

	/**
	 * Get the signal number.
	 * 
	 * @return the signal number.
	 */
	public int getSignalNumber() {
		return (SIGNO);
	}

	/**
	 * Stub for getting signal content from a signal buffer.
	 */
	public void initReceive() {
	}

	/**
	 * Set signal content to a signal buffer.
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			signalOutputStream.writeU32(transactionId);
			signalOutputStream.writeU32(froId);
			signalOutputStream.writeU32(preferredBearer);
			signalOutputStream.writeU8(useAsmInSgw);
			// Called after the last write so that bytes still held by the stream are pushed out;
			// any IOException is logged and not rethrown.
			signalOutputStream.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Write request failed", e);
		}
	}
}
