/*
 * Request signal that sets new AFI and A2EA values on the AAL2 SP FRO identified by aal2SpFroId.
 * The constructor stores the values, and initSend serializes them.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SetAal2SpFroAttrReq extends UnlinkedSignal {
	private static final int SIGNO = 329288;

	private int transactionId;

	private int aal2SpFroId;

	private int a2ea[];

	private int afi[];

	public int getSignalNumber() {
		return SIGNO;
	}

	public SetAal2SpFroAttrReq(int transactionId, int aal2SpFroId, int[] a2ea,
			int[] afi) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.aal2SpFroId = aal2SpFroId;
		this.afi = afi;
		this.a2ea = a2ea;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		// Layout: U32 transaction id, U32 FRO id, then AFI before A2EA, the same array order as
		// CreateAal2SpFroReq. An IOException is logged and not rethrown.
		try {
			sos.writeU32(transactionId);
			sos.writeU32(aal2SpFroId);
			sos.writeU8Array(afi);
			sos.writeU8Array(a2ea);
			sos.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to write signal to stream", ioe);
		}
	}

}
