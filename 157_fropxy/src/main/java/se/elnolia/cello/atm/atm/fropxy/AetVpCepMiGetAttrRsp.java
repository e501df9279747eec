/*
 * Decodes the VpCep FRO's answer to get-attributes request 329606 as eight unsigned 32-bit words.
 * The words are the result, the FRO id, operational state and availability status, then the four
 * attributes that create request 329600 and set request 329608 carry.
 */
package se.elnolia.cello.atm.atm.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.support.debug.MessageLog;

public class AetVpCepMiGetAttrRsp extends UnlinkedSignal {
	private static final int SIGNO = 329607;

	private int result;
	private int froId;
	private int operState;
	private int availabilityStatus;
	private int alarmReport;
	private int continuityCheck;
	private int counterMode;
	private int nomPmBlkSize;

	public AetVpCepMiGetAttrRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getOperState() {
		return operState;
	}

	public int getAvailabilityStatus() {
		return availabilityStatus;
	}

	public int getAlarmReport() {
		return alarmReport;
	}

	public int getContinuityCheck() {
		return continuityCheck;
	}

	public int getCounterMode() {
		return counterMode;
	}

	public int getNomPmBlkSize() {
		return nomPmBlkSize;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			// Each call consumes the next word, so the reads must follow wire order, the froId
			// word included. Every value is narrowed to int, so 4294967295 reads as -1.
			result = (int) sis.readU32();
			froId = (int) sis.readU32();
			operState = (int) sis.readU32();
			availabilityStatus = (int) sis.readU32();
			alarmReport = (int) sis.readU32();
			continuityCheck = (int) sis.readU32();
			counterMode = (int) sis.readU32();
			nomPmBlkSize = (int) sis.readU32();
		} catch (IOException ioe) {
			// A failed read is only logged, and any field not yet reached stays 0.
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream", ioe);
		}
	}

	@Override
	public void initSend() {
	}
}
