package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class ActAal1CepCreateFroReq extends UnlinkedSignal {

	// the actual signal number
	private static final int SIGNO = 278976;

	// parameters
	private int transactionId;
	private int froId;

	// signal number of this signal
	public int getSignalNumber() {
		return SIGNO;
	}

	// constructor to be used by user
	public ActAal1CepCreateFroReq(int transactionId, int froId) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.froId = froId;
	}

	public void initReceive() {
	}

	/**
	 * Writes transactionId and then froId as two 32-bit fields; the receiver must read them in
	 * this order.
	 */
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			// write the signal data on the stream
			os.writeU32(transactionId);
			os.writeU32(froId);
			os.flush();
		} catch (IOException e) {
			// A write failure is only logged, not rethrown.
			MessageLog
					.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}
}
