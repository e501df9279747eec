/*
 * Builds an outgoing signal that carries the full parameter set for creating an MTP2 object. The
 * all-argument constructor stores each value in a field, and initSend later writes those fields
 * into the signal's output stream in one fixed order. The no-argument constructor only sets the
 * signal number and leaves every field at 0. The decoder on the other side must read the same
 * sequence and widths, so the field order and the mix of 32-bit and 16-bit writes form the wire
 * contract.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp2Mgmt_CreateFroReq extends UnlinkedSignal {

	/**
	 * Passed to the superclass and returned by getSignalNumber; because both read this one
	 * constant, the two can never disagree.
	 */
	private static final int SIGNO = 528911;
	/**
	 * Forty values travel in the body. Only provings is written as 16 bits; every other field is
	 * written as an unsigned 32-bit value taken from a Java int.
	 */
	private int transactionId, aal1CepFroId, processorId, mtp2Type, suerm_T, suerm_D, suerm_N, Tin, Tie, provings, bitRate, errorCorrection, timerT1, timerT2,
			timerT3, timerT4n, timerT4e, timerT5, timerT6, timerT7, congestionOnSet1, congestionOnSet2, congestionOnSet3, congestionAbatement1,
			congestionAbatement2, congestionAbatement3, congestionDiscardLevel1, congestionDiscardLevel2, congestionDiscardLevel3, n1Onset, n2Onset,
			timerTfa, timerTfi, timerTo, timerTa, timerTs, timerTst, timerTe, maxRtb, ituAlignment;

	public SccMtp2Mgmt_CreateFroReq() {
		super(SIGNO);
	}

	/**
	 * The argument order matches the write order in initSend. A new parameter therefore has to go
	 * in at the same position in this signature, in the field list and in the write sequence.
	 */
	public SccMtp2Mgmt_CreateFroReq(int transactionId, int aal1CepFroId, int processorId, int mtp2Type, int suerm_T, int suerm_D,
			int suerm_N, int Tin, int Tie, int provings, int bitRate, int errorCorrection, int timerT1, int timerT2, int timerT3,
			int timerT4n, int timerT4e, int timerT5, int timerT6, int timerT7, int congestionOnSet1, int congestionOnSet2,
			int congestionOnSet3, int congestionAbatement1, int congestionAbatement2, int congestionAbatement3,
			int congestionDiscardLevel1, int congestionDiscardLevel2, int congestionDiscardLevel3, int n1Onset, int n2Onset, int timerTfa,
			int timerTfi, int timerTo, int timerTa, int timerTs, int timerTst, int timerTe, int maxRtb, int ituAlignment) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.aal1CepFroId = aal1CepFroId;
		this.processorId = processorId;
		this.mtp2Type = mtp2Type;
		this.suerm_T = suerm_T;
		this.suerm_D = suerm_D;
		this.suerm_N = suerm_N;
		this.Tin = Tin;
		this.Tie = Tie;
		this.provings = provings;
		this.bitRate = bitRate;
		this.errorCorrection = errorCorrection;
		this.timerT1 = timerT1;
		this.timerT2 = timerT2;
		this.timerT3 = timerT3;
		this.timerT4n = timerT4n;
		this.timerT4e = timerT4e;
		this.timerT5 = timerT5;
		this.timerT6 = timerT6;
		this.timerT7 = timerT7;
		this.congestionOnSet1 = congestionOnSet1;
		this.congestionOnSet2 = congestionOnSet2;
		this.congestionOnSet3 = congestionOnSet3;
		this.congestionAbatement1 = congestionAbatement1;
		this.congestionAbatement2 = congestionAbatement2;
		this.congestionAbatement3 = congestionAbatement3;
		this.congestionDiscardLevel1 = congestionDiscardLevel1;
		this.congestionDiscardLevel2 = congestionDiscardLevel2;
		this.congestionDiscardLevel3 = congestionDiscardLevel3;
		this.n1Onset = n1Onset;
		this.n2Onset = n2Onset;
		this.timerTfa = timerTfa;
		this.timerTfi = timerTfi;
		this.timerTo = timerTo;
		this.timerTa = timerTa;
		this.timerTs = timerTs;
		this.timerTst = timerTst;
		this.timerTe = timerTe;
		this.maxRtb = maxRtb;
		this.ituAlignment = ituAlignment;
	}

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Nothing is decoded here, so a received instance keeps the values the constructor gave it.
	 */
	@Override
	public void initReceive() {

	}

	@Override
	public void initSend() {
		// The body is 39 four-byte values and one two-byte value, 158 bytes in all. transactionId
		// comes first, then aal1CepFroId and processorId, and ituAlignment comes last.
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			signalOutputStream.writeU32(transactionId);
			signalOutputStream.writeU32(aal1CepFroId);
			signalOutputStream.writeU32(processorId);
			signalOutputStream.writeU32(mtp2Type);
			signalOutputStream.writeU32(suerm_T);
			signalOutputStream.writeU32(suerm_D);
			signalOutputStream.writeU32(suerm_N);
			signalOutputStream.writeU32(Tin);
			signalOutputStream.writeU32(Tie);
			// provings is the only 16-bit write and sits between Tie and bitRate. If its width
			// changes on either side, every later field shifts by two bytes.
			signalOutputStream.writeU16(provings);
			signalOutputStream.writeU32(bitRate);
			signalOutputStream.writeU32(errorCorrection);
			signalOutputStream.writeU32(timerT1);
			signalOutputStream.writeU32(timerT2);
			signalOutputStream.writeU32(timerT3);
			signalOutputStream.writeU32(timerT4n);
			signalOutputStream.writeU32(timerT4e);
			signalOutputStream.writeU32(timerT5);
			signalOutputStream.writeU32(timerT6);
			signalOutputStream.writeU32(timerT7);
			signalOutputStream.writeU32(congestionOnSet1);
			signalOutputStream.writeU32(congestionOnSet2);
			signalOutputStream.writeU32(congestionOnSet3);
			signalOutputStream.writeU32(congestionAbatement1);
			signalOutputStream.writeU32(congestionAbatement2);
			signalOutputStream.writeU32(congestionAbatement3);
			signalOutputStream.writeU32(congestionDiscardLevel1);
			signalOutputStream.writeU32(congestionDiscardLevel2);
			signalOutputStream.writeU32(congestionDiscardLevel3);
			signalOutputStream.writeU32(n1Onset);
			signalOutputStream.writeU32(n2Onset);
			signalOutputStream.writeU32(timerTfa);
			signalOutputStream.writeU32(timerTfi);
			signalOutputStream.writeU32(timerTo);
			signalOutputStream.writeU32(timerTa);
			signalOutputStream.writeU32(timerTs);
			signalOutputStream.writeU32(timerTst);
			signalOutputStream.writeU32(timerTe);
			signalOutputStream.writeU32(maxRtb);
			signalOutputStream.writeU32(ituAlignment);
			// Pushes any buffered bytes into the signal before the method returns.
			signalOutputStream.flush();
		} catch (IOException e) {
			// An IOException is only traced and the method returns normally. The signal may then
			// hold a partial body, and the caller is not told.
			MessageLog.traceError(getClass(), "Failed signal stream handling", e);
		}
	}
}
