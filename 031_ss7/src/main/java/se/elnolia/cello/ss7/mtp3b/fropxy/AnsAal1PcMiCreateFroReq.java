/*
 * Outgoing signal 332912 carrying a transaction id, two FRO ids, a cdvt value and a partial-fill
 * value. The constructor stores them, and initSend serializes them in a fixed order for the
 * receiver; initReceive reads nothing back.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class AnsAal1PcMiCreateFroReq extends UnlinkedSignal {

	// the actual signal number
	private static final int SIGNO = 332912;

	// parameters
	private int transactionId;
	private int ds0FroId;
	private int aal1CepFroId;
	private int cdvt;
	private int partialFill;

	// signal number of this signal
	public int getSignalNumber() {
		return SIGNO;
	}

	// constructor to be used by user
	public AnsAal1PcMiCreateFroReq(int transactionId, int ds0FroId,
			int aal1CepFroId, int cdvt,  int partialFill) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.ds0FroId = ds0FroId;
		this.aal1CepFroId = aal1CepFroId;
		this.cdvt = cdvt;
		this.partialFill = partialFill;
	}

	public void initReceive() {
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			// write the signal data on the stream
			os.writeU32(transactionId);
			os.writeU32(ds0FroId);
			os.writeU32(aal1CepFroId);
			// Field widths are fixed: three U32s, then cdvt as U16 and partialFill as U8, 15 bytes
			// in all.
			os.writeU16(cdvt);
			os.writeU8(partialFill);
			os.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}
}
