package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request to create a QoS code point profile FRO: the transaction ID, then the code points A to D
 * as signed 32-bit values.
 */
public class AnsAal2QosCppMiCreateFroReq extends UnlinkedSignal {

	private static final int SIGNO = 329584;

	private int transactionId;

	private int[] qosValues;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public AnsAal2QosCppMiCreateFroReq(int transactionId, int[] qosValues) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.qosValues = qosValues;
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(transactionId);
			sos.writeS32Array(qosValues);
			sos.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(), "Not able to write signal to stream", ioe);
		}
	}
}
