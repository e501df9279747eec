/*
 * Decodes the VpCep FRO's answer to PM counters request 329610: the result, the FRO id, then eight
 * cell counters in field order, each an unsigned 32-bit word. setPmCountersUnavailable sets those
 * eight counters to -1 and leaves the result and FRO id unchanged.
 */
package se.elnolia.cello.atm.atm.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.support.debug.MessageLog;

public class AetVpCepMiGetPmCountersRsp extends UnlinkedSignal {
	private static final int SIGNO = 329611;

	private int result;
	private int froId;
	private int fwLostCells;
	private int fwMissinsCells;
	private int fwErrBlocks;
	private int lostFpmCells;
	private int bwLostCells;
	private int bwMissinsCells;
	private int bwErrBlocks;
	private int lostBrCells;

	public AetVpCepMiGetPmCountersRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getFwLostCells() {
		return fwLostCells;
	}

	public int getFwMissinsCells() {
		return fwMissinsCells;
	}

	public int getFwErrBlocks() {
		return fwErrBlocks;
	}

	public int getLostFpmCells() {
		return lostFpmCells;
	}

	public int getBwLostCells() {
		return bwLostCells;
	}

	public int getBwMissinsCells() {
		return bwMissinsCells;
	}

	public int getBwErrBlocks() {
		return bwErrBlocks;
	}

	public int getLostBrCells() {
		return lostBrCells;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			// Each read consumes the next word, so the froId read keeps the counters aligned.
			// After the int cast, a counter of 4294967295 reads as -1, the same value as the
			// unavailable mark.
			result = (int) sis.readU32();
			froId = (int) sis.readU32();
			fwLostCells = (int) sis.readU32();
			fwMissinsCells = (int) sis.readU32();
			fwErrBlocks = (int) sis.readU32();
			lostFpmCells = (int) sis.readU32();
			bwLostCells = (int) sis.readU32();
			bwMissinsCells = (int) sis.readU32();
			bwErrBlocks = (int) sis.readU32();
			lostBrCells = (int) sis.readU32();
		} catch (IOException ioe) {
			// After a failed read, the counters already read keep their values and the rest stay
			// 0.
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream", ioe);
		}
	}

	@Override
	public void initSend() {
	}

	/**
	 * Marks every counter unavailable (-1).
	 */
	public void setPmCountersUnavailable() {
		// Each line is a chained assignment, so all four counters on it end at -1.
		fwLostCells = fwMissinsCells = fwErrBlocks = lostFpmCells = -1;
		bwLostCells = bwMissinsCells = bwErrBlocks = lostBrCells = -1;
	}
}
