package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request that is only sent. Each of the three long fields goes out as one unsigned 32-bit word.
 */
public class SccMtp3bMgmt_AP_SetFroReq extends UnlinkedSignal {

	public static final int SIGNO = 0x8066B;
	private long transactionId;
	private long mtp3bApFroId;
	private long m3uaLocalAsFroId;

	/**
	 * Constructor for SccMtp3bMgmt_AP_SetFroReq
	 */
	public SccMtp3bMgmt_AP_SetFroReq() {
		super(SIGNO);
	}

	/**
	 * Constructor for SccMtp3bMgmt_AP_SetFroReq
	 */
	public SccMtp3bMgmt_AP_SetFroReq(long transactionId, long mtp3bApFroId,
			long m3uaLocalAsFroId) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.mtp3bApFroId = mtp3bApFroId;
		this.m3uaLocalAsFroId = m3uaLocalAsFroId;
	}

	/**
	 * Returns the unique signal number assigned to this signal
	 */
	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	@Override
	public void initReceive() {
		// No implementation as this signal is only sent
	}

	/**
	 * Serializes signal attributes into the signal buffer
	 */
	@Override
	public void initSend() {
		final SignalOutputStream out = getSignalOutputStream();
		try {
			// The write order is the wire layout, 12 bytes in total. An IOException is only
			// logged, and initSend returns normally.
			out.writeU32(transactionId);
			out.writeU32(mtp3bApFroId);
			out.writeU32(m3uaLocalAsFroId);
			out.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Write request failed", e);
		}
	}

}
