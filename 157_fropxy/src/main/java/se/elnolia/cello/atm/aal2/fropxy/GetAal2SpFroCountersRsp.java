package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The Aal2Sp FRO's answer to a counters request: the result and the count of connections that
 * failed for internal reasons.
 */
public class GetAal2SpFroCountersRsp extends UnlinkedSignal {
	private static final int SIGNO = 329287;

	private int result;

	private int unSuccConnsInternal;

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getUnSuccConnsInternal() {
		return unSuccConnsInternal;
	}

	/**
	 * Marks the counter unavailable (-1).
	 */
	public void setPmCountersUnavailable() {
		unSuccConnsInternal = -1;
	}

	public GetAal2SpFroCountersRsp() {
		super(SIGNO);
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			result = (int) sis.readU32();
			sis.readU32();
			unSuccConnsInternal = (int) sis.readU32();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to read signal from stream", ioe);
		}
	}

	@Override
	public void initSend() {
	}

}
