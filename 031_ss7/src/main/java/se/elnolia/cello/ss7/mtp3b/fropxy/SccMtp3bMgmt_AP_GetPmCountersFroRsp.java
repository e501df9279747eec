package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Received response with two PM counters for an FRO. Its fields are set only by initReceive or
 * setPmCountersUnavailable.
 */
public class SccMtp3bMgmt_AP_GetPmCountersFroRsp extends UnlinkedSignal {

	private static final int SIGNO = 0x8063C;
	private int result;
	private int froId;
	private int pmNoOfUserPartUnavailRec;
	private int pmNoOfAdjacentSPNotAccessible;

	/**
	 * Returns the unique signal number assigned to this signal
	 */
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Constructor for SccMtp3bMgmt_AP_GetPmCountersFroRsp
	 */
	public SccMtp3bMgmt_AP_GetPmCountersFroRsp() {
		super(SIGNO);
	}

	public int getResult() {
		return result;
	}

	public int getPmNoOfUserPartUnavailRec() {
		return pmNoOfUserPartUnavailRec;
	}

	public int getPmNoOfAdjacentSPNotAccessible() {

		return pmNoOfAdjacentSPNotAccessible;
	}

	/**
	 * Deserializes signal attributes from received signal buffer
	 */
	public void initReceive() {
		final SignalInputStream in = getSignalInputStream();
		try {
			result = in.readU16();
			froId = (int) in.readU32();
			// The counters are read signed, unlike the unsigned header fields, so an all-ones
			// value arrives as -1.
			pmNoOfUserPartUnavailRec = in.readS32();
			pmNoOfAdjacentSPNotAccessible = in.readS32();

		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Get Read response failed", e);
		}
	}

	/*
	 * Marks the PM counters as unavailable (-1).
	 */

	public void setPmCountersUnavailable() {
		pmNoOfUserPartUnavailRec = -1; // 0xFFFFFFFF
		pmNoOfAdjacentSPNotAccessible = -1;
	}

	@Override
	public void initSend() {
		// No implementation, this signal is only received.
	}

}
