/*
 * Decodes a received response signal into a result code, an identifier and 34 performance
 * counters, which the getters then return. The constructor fixes the signal number, and
 * initReceive fills the fields in the order they sit in the buffer. initSend writes nothing, so
 * the class serves only for decoding. setPmCountersUnavailable can later overwrite every counter
 * with -1 while keeping result and froId.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SP_GetPmCountersFroRsp extends UnlinkedSignal {

	/**
	 * The constructor passes this value to the superclass and getSignalNumber returns it, so both
	 * always report the same number.
	 */
	private static int SIGNO = 0x00080632;

	/**
	 * Result code as sent; it is stored as a signed short, so an unsigned value above 32767
	 * appears negative, e.g. 40000 becomes -25536.
	 */
	private short result;
	/**
	 * Read as an unsigned 32-bit value and cast to int, so a value above 2147483647 appears
	 * negative, e.g. 0xFFFFFFFF reads back as -1.
	 */
	private int froId;
	/**
	 * From here on, each counter holds a signed 32-bit value from initReceive, or -1 after
	 * setPmCountersUnavailable; on a fresh instance each starts at 0.
	 */
	private int pmNoOfForcedRerouteSuccessPerf;
	private int pmNoOfUnsuccessForcedRerouting;
	private int pmNoOfControlledRerouteSuccessPerf;
	private int pmNoOfChangeOverRec;
	private int pmNoOfEmergencyChangeOverRec;
	private int pmNoOfChangeBackDeclRec;
	private int pmNoOfSLTAFirstTimeOutRec;
	private int pmNoOfSLTASecondTimeOutRec;
	private int pmNoOfUPMsgDiscardedDueToRoutingErr;
	private int pmNoOfCOAXCASent;
	private int pmNoOfECOSent;
	private int pmNoOfECASent;
	private int pmNoOfCOAXCARec;
	private int pmNoOfCBARec;
	private int pmNoOfECARec;
	private int pmNoOfTRARec;
	private int pmNoOfTRASent;
	private int pmNoOfTimerT21WasStarted;
	private int pmNoOfCBASent;
	private int pmNoOfSuccessAssocEstablish;
	private int pmNoOfUnsuccessAssocEstablish;
	private int pmNoOfSctpCommunicationErr;
	private int pmNoOfSctpSendFailure;
	private int pmNoOfSctpBufOverflow;
	private int pmNoOfSctpResumeSending;
	private int pmNoOfSctpNetworkStatusChange;
	private int pmNoOfSctpAssociationRestart;
	private int pmNoOfSuccessAssocShutDown;
	private int pmNoOfSuccessAssocAbort;
	private int pmNoOfUnsuccessAssocShutDown;
	private int pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked;
	private int pmNoOfMaxTrialsForAssocEstabReached;
	private int pmNoOfMaxTrialsForAssocActivReached;
	private int pmNoOfLowerPrioMsgDiscarded;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Only the signal number is set here, so result, froId and every counter stay 0 until
	 * initReceive or setPmCountersUnavailable runs.
	 */
	public SccMtp3bMgmt_SP_GetPmCountersFroRsp() {
		super(SIGNO);
	}

	/**
	 * Returned exactly as decoded; no check for success or failure is made in this class.
	 */
	public short getResult() {
		return result;
	}

	public int getFroId() {
		return froId;
	}

	public int getPmNoOfForcedRerouteSuccessPerf() {
		return pmNoOfForcedRerouteSuccessPerf;
	}

	public int getPmNoOfUnsuccessForcedRerouting() {
		return pmNoOfUnsuccessForcedRerouting;
	}

	public int getPmNoOfControlledRerouteSuccessPerf() {
		return pmNoOfControlledRerouteSuccessPerf;
	}

	public int getPmNoOfChangeOverRec() {
		return pmNoOfChangeOverRec;
	}

	public int getPmNoOfEmergencyChangeOverRec() {
		return pmNoOfEmergencyChangeOverRec;
	}

	public int getPmNoOfChangeBackDeclRec() {
		return pmNoOfChangeBackDeclRec;
	}

	public int getPmNoOfSLTAFirstTimeOutRec() {
		return pmNoOfSLTAFirstTimeOutRec;
	}

	public int getPmNoOfSLTASecondTimeOutRec() {
		return pmNoOfSLTASecondTimeOutRec;
	}

	public int getPmNoOfUPMsgDiscardedDueToRoutingErr() {
		return pmNoOfUPMsgDiscardedDueToRoutingErr;
	}

	public int getPmNoOfCOAXCASent() {
		return pmNoOfCOAXCASent;
	}

	public int getPmNoOfECOSent() {
		return pmNoOfECOSent;
	}

	public int getPmNoOfECASent() {
		return pmNoOfECASent;
	}

	public int getPmNoOfCOAXCARec() {
		return pmNoOfCOAXCARec;
	}

	public int getPmNoOfCBARec() {
		return pmNoOfCBARec;
	}

	public int getPmNoOfECARec() {
		return pmNoOfECARec;
	}

	public int getPmNoOfTRARec() {
		return pmNoOfTRARec;
	}

	public int getPmNoOfTRASent() {
		return pmNoOfTRASent;
	}

	public int getPmNoOfTimerT21WasStarted() {
		return pmNoOfTimerT21WasStarted;
	}

	public int getPmNoOfCBASent() {
		return pmNoOfCBASent;
	}

	public int getPmNoOfSuccessAssocEstablish() {
		return pmNoOfSuccessAssocEstablish;
	}

	public int getPmNoOfUnsuccessAssocEstablish() {
		return pmNoOfUnsuccessAssocEstablish;
	}

	public int getPmNoOfSctpCommunicationErr() {
		return pmNoOfSctpCommunicationErr;
	}

	public int getPmNoOfSctpSendFailure() {
		return pmNoOfSctpSendFailure;
	}

	public int getPmNoOfSctpBufOverflow() {
		return pmNoOfSctpBufOverflow;
	}

	public int getPmNoOfSctpResumeSending() {
		return pmNoOfSctpResumeSending;
	}

	public int getPmNoOfSctpNetworkStatusChange() {
		return pmNoOfSctpNetworkStatusChange;
	}

	public int getPmNoOfSctpAssociationRestart() {
		return pmNoOfSctpAssociationRestart;
	}

	public int getPmNoOfSuccessAssocShutDown() {
		return pmNoOfSuccessAssocShutDown;
	}

	public int getPmNoOfSuccessAssocAbort() {
		return pmNoOfSuccessAssocAbort;
	}

	public int getPmNoOfUnsuccessAssocShutDown() {
		return pmNoOfUnsuccessAssocShutDown;
	}

	public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked() {
		return pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked;
	}

	public int getPmNoOfMaxTrialsForAssocEstabReached() {
		return pmNoOfMaxTrialsForAssocEstabReached;
	}

	public int getPmNoOfMaxTrialsForAssocActivReached() {
		return pmNoOfMaxTrialsForAssocActivReached;
	}

	public int getPmNoOfLowerPrioMsgDiscarded() {
		return pmNoOfLowerPrioMsgDiscarded;
	}

	/**
	 * No payload is written, so field values come only from initReceive or
	 * setPmCountersUnavailable.
	 */
	@Override
	public void initSend() {
		// Nothing to write; this signal is only read.
	}

	@Override
	public void initReceive() {
		// Each read advances this stream, so the order of the reads below decides which position
		// in the buffer lands in which field.
		SignalInputStream signalInputStream = this.getSignalInputStream();
		try {
			/* Read the signal content from the buffer */
			result = (short) signalInputStream.readU16();
			// The cast keeps only the low 32 bits of the unsigned value.
			froId = (int) signalInputStream.readU32();
			// The counters follow in buffer order, which is not always the order of the field
			// declarations; adding, removing or moving a line shifts every later value into the
			// wrong field.
			pmNoOfForcedRerouteSuccessPerf = signalInputStream.readS32();
			pmNoOfUnsuccessForcedRerouting = signalInputStream.readS32();
			pmNoOfControlledRerouteSuccessPerf = signalInputStream.readS32();
			pmNoOfChangeOverRec = signalInputStream.readS32();
			pmNoOfEmergencyChangeOverRec = signalInputStream.readS32();
			pmNoOfChangeBackDeclRec = signalInputStream.readS32();
			pmNoOfSLTAFirstTimeOutRec = signalInputStream.readS32();
			pmNoOfSLTASecondTimeOutRec = signalInputStream.readS32();
			pmNoOfUPMsgDiscardedDueToRoutingErr = signalInputStream.readS32();
			pmNoOfCOAXCASent = signalInputStream.readS32();
			pmNoOfECOSent = signalInputStream.readS32();
			pmNoOfECASent = signalInputStream.readS32();
			pmNoOfCOAXCARec = signalInputStream.readS32();
			pmNoOfCBARec = signalInputStream.readS32();
			pmNoOfECARec = signalInputStream.readS32();
			pmNoOfTRARec = signalInputStream.readS32();
			pmNoOfTRASent = signalInputStream.readS32();
			pmNoOfTimerT21WasStarted = signalInputStream.readS32();
			pmNoOfCBASent = signalInputStream.readS32();
			pmNoOfSuccessAssocEstablish = signalInputStream.readS32();
			pmNoOfUnsuccessAssocEstablish = signalInputStream.readS32();
			pmNoOfSctpCommunicationErr = signalInputStream.readS32();
			pmNoOfSctpSendFailure = signalInputStream.readS32();
			pmNoOfSctpBufOverflow = signalInputStream.readS32();
			pmNoOfSctpResumeSending = signalInputStream.readS32();
			pmNoOfSctpNetworkStatusChange = signalInputStream.readS32();
			pmNoOfSctpAssociationRestart = signalInputStream.readS32();
			pmNoOfSuccessAssocAbort = signalInputStream.readS32();
			pmNoOfSuccessAssocShutDown = signalInputStream.readS32();
			pmNoOfUnsuccessAssocShutDown = signalInputStream.readS32();
			pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked = signalInputStream.readS32();
			pmNoOfMaxTrialsForAssocEstabReached = signalInputStream.readS32();
			pmNoOfMaxTrialsForAssocActivReached = signalInputStream.readS32();
			pmNoOfLowerPrioMsgDiscarded = signalInputStream.readS32();
		} catch (IOException ex) {
			// The exception is logged and not rethrown, so initReceive returns normally. Fields
			// read before the failure keep their new values, and the rest keep what they held
			// before, e.g. 0 on a fresh instance.
			MessageLog.traceError(this.getClass(),
					"Receive failed for SccMtp3bMgmt_SP_GetPmCountersFroRsp",
					ex);
		}
	}

	/**
	 * Writes -1 to all 34 counter fields and leaves result and froId as they were. A later
	 * initReceive overwrites the counters again with values from the buffer.
	 */
	public void setPmCountersUnavailable() {
		pmNoOfForcedRerouteSuccessPerf = -1;
		pmNoOfUnsuccessForcedRerouting = -1;
		pmNoOfControlledRerouteSuccessPerf = -1;
		pmNoOfChangeOverRec = -1;
		pmNoOfEmergencyChangeOverRec = -1;
		pmNoOfChangeBackDeclRec = -1;
		pmNoOfSLTAFirstTimeOutRec = -1;
		pmNoOfSLTASecondTimeOutRec = -1;
		pmNoOfUPMsgDiscardedDueToRoutingErr = -1;
		pmNoOfCOAXCASent = -1;
		pmNoOfECOSent = -1;
		pmNoOfECASent = -1;
		pmNoOfCOAXCARec = -1;
		pmNoOfCBARec = -1;
		pmNoOfECARec = -1;
		pmNoOfTRARec = -1;
		pmNoOfTRASent = -1;
		pmNoOfTimerT21WasStarted = -1;
		pmNoOfCBASent = -1;
		pmNoOfSuccessAssocEstablish = -1;
		pmNoOfUnsuccessAssocEstablish = -1;
		pmNoOfSctpCommunicationErr = -1;
		pmNoOfSctpSendFailure = -1;
		pmNoOfSctpBufOverflow = -1;
		pmNoOfSctpResumeSending = -1;
		pmNoOfSctpNetworkStatusChange = -1;
		pmNoOfSctpAssociationRestart = -1;
		pmNoOfSuccessAssocShutDown = -1;
		pmNoOfSuccessAssocAbort = -1;
		pmNoOfUnsuccessAssocShutDown = -1;
		pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked = -1;
		pmNoOfMaxTrialsForAssocEstabReached = -1;
		pmNoOfMaxTrialsForAssocActivReached = -1;
		// This is the last counter field; a counter added to the class also needs a line here, or
		// it keeps its old value instead of -1.
		pmNoOfLowerPrioMsgDiscarded = -1;
	}
}
