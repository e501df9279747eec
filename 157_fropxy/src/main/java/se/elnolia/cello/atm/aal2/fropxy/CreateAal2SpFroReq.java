/*
 * Request signal that creates an AAL2 SP FRO from an A2EA array and an AFI array. initSend writes
 * the transaction id and then both arrays as U8 values.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CreateAal2SpFroReq extends UnlinkedSignal {
	private static final int SIGNO = 329280;

	private int transactionId;

	private int a2ea[];

	private int afi[];

	public int getSignalNumber() {
		return SIGNO;
	}

	public CreateAal2SpFroReq(int transactionId, int[] a2ea, int[] afi) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.a2ea = a2ea;
		this.afi = afi;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		// AFI is written before A2EA, the reverse of the constructor's parameter order, so the
		// wire layout cannot be read from the argument order. Write errors are only logged.
		try {
			sos.writeU32(transactionId);
			sos.writeU8Array(afi);
			sos.writeU8Array(a2ea);
			sos.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to write signal to stream", ioe);
		}
	}

}
