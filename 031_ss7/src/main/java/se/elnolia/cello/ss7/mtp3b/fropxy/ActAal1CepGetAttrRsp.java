package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class ActAal1CepGetAttrRsp extends UnlinkedSignal {
	// the actual signal number
	private static final int SIGNO = 278981;

	// parameters
	private int result;
	private int operState;

	// signal number of this signal
	public int getSignalNumber() {
		return SIGNO;
	}

	public ActAal1CepGetAttrRsp() {
		super(SIGNO);
	}

	public int getResult() {
		return result;
	}

	public int getOperState() {
		return operState;
	}
	/**
	 * Reads result and then operState as two 16-bit fields, in the sender's order.
	 */
	public void initReceive() {
		SignalInputStream is = getSignalInputStream();
		try {
			// read the signal data from the stream
			result = is.readU16();
			operState = is.readU16();
		} catch (IOException e) {
			// On a read failure the fields stay 0, which is neither RESULT_OK nor RESULT_NOT_OK.
			MessageLog.traceError(getClass(),
					"Not able to read signal from stream", e);
		}
	}

	public void initSend() {
		// only received, never sent
	}
}
