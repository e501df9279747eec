/*
 * Decodes the reply to a performance counter query: a 16-bit result, a 32-bit object id and five
 * signed 32-bit counters, read by initReceive in one fixed order. setPmCountersUnavailable instead
 * sets the five counters to -1 without any received buffer. initSend writes nothing, so the class
 * is only ever decoded.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * OSE signal represented as a Java object for the Response message to the
 * service request Get PM Counters.
 */
public class SccMtp3bMgmt_SRS_GetPmCountersFroRsp extends UnlinkedSignal {

	public static final int SIGNO = 0x80634;

	/* Signal variables */
	private int result;
	private long mtp3bSrsFroId;
	private int pmNoOfDiscardedMsgFromBroadToNarrow;
	private int pmNoOfTransferControlledRec;
	private int pmNoOfTransferProhibitedRec;
	private int pmNoOfTransferAllowedRec;
	/**
	 * The five counters are signed int because initReceive reads them with readS32.
	 */
	private int pmNoOfSecsAccRouteSetUnavailable;

	public SccMtp3bMgmt_SRS_GetPmCountersFroRsp() {
		super(SIGNO);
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
	 * Get the result code.
	 * 
	 * @return the result code.
	 */
	public int getResult() {
		return result;
	}

	public int getPmNoOfDiscardedMsgFromBroadToNarrow() {
		return pmNoOfDiscardedMsgFromBroadToNarrow;
	}

	public int getPmNoOfTransferControlledRec() {
		return pmNoOfTransferControlledRec;
	}

	public int getPmNoOfTransferProhibitedRec() {
		return pmNoOfTransferProhibitedRec;
	}

	public int getPmNoOfTransferAllowedRec() {
		return pmNoOfTransferAllowedRec;
	}

	public int getPmNoOfSecsAccRouteSetUnavailable() {
		return pmNoOfSecsAccRouteSetUnavailable;
	}

	/**
	 * get the signal content from a signal buffer.
	 */
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();

		try {
			// The wire order differs from the field and getter order: the discarded-message
			// counter comes fourth, after the three transfer counters. Reordering these reads
			// would swap values between getters.
			result = signalInputStream.readU16();
			mtp3bSrsFroId = signalInputStream.readU32();
			pmNoOfTransferControlledRec = signalInputStream.readS32();
			pmNoOfTransferProhibitedRec = signalInputStream.readS32();
			pmNoOfTransferAllowedRec = signalInputStream.readS32();
			pmNoOfDiscardedMsgFromBroadToNarrow = signalInputStream.readS32();
			pmNoOfSecsAccRouteSetUnavailable = signalInputStream.readS32();
		} catch (IOException e) {
			// The exception is logged and not rethrown, and result is left as it was, 0 on a fresh
			// object. Fields read before the failure hold new values.
			MessageLog.traceError(getClass(), "Get Read response failed", e);
		}
	}

	/**
	 * Overwrites only the five counters; result and mtp3bSrsFroId keep their current values.
	 */
	public void setPmCountersUnavailable() {
		pmNoOfDiscardedMsgFromBroadToNarrow = -1;
		pmNoOfTransferControlledRec = -1;
		pmNoOfTransferProhibitedRec = -1;
		pmNoOfTransferAllowedRec = -1;
		pmNoOfSecsAccRouteSetUnavailable = -1;
	}

	public void initSend() {
	}

}
