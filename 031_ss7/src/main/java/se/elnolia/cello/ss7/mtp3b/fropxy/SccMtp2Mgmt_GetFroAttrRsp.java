/*
 * Decodes the reply to an attribute query for an MTP2 object. initReceive reads the body into
 * fields in a fixed order: a 16-bit result, the 32-bit mtp2TpFroId, a 16-bit opState, and then the
 * same parameter sequence that SccMtp2Mgmt_CreateFroReq writes from aal1CepFroId onward. Only
 * result, opState and the two ids have getters. The other values are decoded into private fields
 * and have no accessor.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp2Mgmt_GetFroAttrRsp extends UnlinkedSignal {

	/**
	 * Passed to the superclass and returned by getSignalNumber, so one constant serves both.
	 */
	private static final int SIGNO = 528913;

	private int result;
	private int mtp2TpFroId;
	private int opState;
	private int aal1CepFroId;
	/**
	 * This field is read from the stream, but no getter returns it, hence the suppressed warning.
	 */
	@SuppressWarnings("unused")
	private int proccessorId;
	private int mtp2Type;
	private int suerm_T;
	private int suerm_D;
	private int suerm_N;
	private int Tin;
	private int Tie;
	private int provings;
	private int bitRate;
	private int errorCorrection;
	private int timerT1;
	private int timerT2;
	private int timerT3;
	private int timerT4n;
	private int timerT4e;
	private int timerT5;
	private int timerT6;
	private int timerT7;
	private int congestionOnSet1;
	private int congestionOnSet2;
	private int congestionOnSet3;
	private int congestionAbatement1;
	private int congestionAbatement2;
	private int congestionAbatement3;
	private int congestionDiscardLevel1;
	private int congestionDiscardLevel2;
	private int congestionDiscardLevel3;
	private int n1Onset;
	private int n2Onset;
	private int timerTfa;
	private int timerTfi;
	private int timerTo;
	private int timerTa;
	private int timerTs;
	private int timerTst;
	private int timerTe;
	private int maxRtb;
	private int ituAlignment;

	public SccMtp2Mgmt_GetFroAttrRsp() {
		super(SIGNO);
	}

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getOperState() {
		return opState;
	}

	public int getMtp2TpFroId() {
		return mtp2TpFroId;
	}

	public int getAal1CepFroId() {
		return aal1CepFroId;
	}

	/**
	 * Each readU32 result is narrowed with (int), so any value above 2147483647 wraps to a
	 * negative number; for example, 4294967295 becomes -1. The readU16 results fit into an int
	 * without loss.
	 */
	@Override
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		// The reads must follow the sender's layout exactly. result, opState and provings are
		// 16-bit and everything else is 32-bit, so a width mismatch shifts every field after it.
		try {
			result = signalInputStream.readU16();
			mtp2TpFroId = (int) signalInputStream.readU32();
			opState = signalInputStream.readU16();
			aal1CepFroId = (int) signalInputStream.readU32();
			proccessorId = (int) signalInputStream.readU32();
			mtp2Type = (int) signalInputStream.readU32();
			suerm_T = (int) signalInputStream.readU32();
			suerm_D = (int) signalInputStream.readU32();
			suerm_N = (int) signalInputStream.readU32();
			Tin = (int) signalInputStream.readU32();
			Tie = (int) signalInputStream.readU32();
			provings = signalInputStream.readU16();
			bitRate = (int) signalInputStream.readU32();
			errorCorrection = (int) signalInputStream.readU32();
			timerT1 = (int) signalInputStream.readU32();
			timerT2 = (int) signalInputStream.readU32();
			timerT3 = (int) signalInputStream.readU32();
			timerT4n = (int) signalInputStream.readU32();
			timerT4e = (int) signalInputStream.readU32();
			timerT5 = (int) signalInputStream.readU32();
			timerT6 = (int) signalInputStream.readU32();
			timerT7 = (int) signalInputStream.readU32();
			congestionOnSet1 = (int) signalInputStream.readU32();
			congestionOnSet2 = (int) signalInputStream.readU32();
			congestionOnSet3 = (int) signalInputStream.readU32();
			congestionAbatement1 = (int) signalInputStream.readU32();
			congestionAbatement2 = (int) signalInputStream.readU32();
			congestionAbatement3 = (int) signalInputStream.readU32();
			congestionDiscardLevel1 = (int) signalInputStream.readU32();
			congestionDiscardLevel2 = (int) signalInputStream.readU32();
			congestionDiscardLevel3 = (int) signalInputStream.readU32();
			n1Onset = (int) signalInputStream.readU32();
			n2Onset = (int) signalInputStream.readU32();
			timerTfa = (int) signalInputStream.readU32();
			timerTfi = (int) signalInputStream.readU32();
			timerTo = (int) signalInputStream.readU32();
			timerTa = (int) signalInputStream.readU32();
			timerTs = (int) signalInputStream.readU32();
			timerTst = (int) signalInputStream.readU32();
			timerTe = (int) signalInputStream.readU32();
			maxRtb = (int) signalInputStream.readU32();
			ituAlignment = (int) signalInputStream.readU32();
		} catch (IOException e) {
			// On IOException the error is traced and decoding stops. Fields not yet read keep
			// their earlier values, which are 0 on a fresh instance, so a failure before the first
			// read leaves getResult returning 0.
			MessageLog.traceError(getClass(), "Get Read response failed", e);
		}

	}

	@Override
	public void initSend() {

	}

}
