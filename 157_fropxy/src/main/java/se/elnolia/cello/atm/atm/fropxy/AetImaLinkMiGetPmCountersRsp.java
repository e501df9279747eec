/*
 * Decodes the IMA link FRO's answer to PM counters request 329626: the result, the FRO id, then
 * sixteen counters, each an unsigned 32-bit word in field order. setPmCountersUnavailable
 * overwrites those sixteen counters with -1 and leaves the result and FRO id unchanged.
 */
package se.elnolia.cello.atm.atm.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.support.debug.MessageLog;

public class AetImaLinkMiGetPmCountersRsp extends UnlinkedSignal {
	private static final int SIGNO = 329627;

	private int result;
	private int froId;
	private int pmIvIma;
	private int pmOifIma;
	private int pmSesIma;
	private int pmSesImaFe;
	private int pmUasIma;
	private int pmUasImaFe;
	private int pmTxUusIma;
	private int pmRxUusIma;
	private int pmTxUusImaFe;
	private int pmRxUusImaFe;
	private int pmTxFc;
	private int pmRxFc;
	private int pmTxFcFe;
	private int pmRxFcFe;
	private int pmTxStuffIma;
	private int pmRxStuffIma;

	public AetImaLinkMiGetPmCountersRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getPmIvIma() {
		return pmIvIma;
	}

	public int getPmOifIma() {
		return pmOifIma;
	}

	public int getPmSesIma() {
		return pmSesIma;
	}

	public int getPmSesImaFe() {
		return pmSesImaFe;
	}

	public int getPmUasIma() {
		return pmUasIma;
	}

	public int getPmUasImaFe() {
		return pmUasImaFe;
	}

	public int getPmTxUusIma() {
		return pmTxUusIma;
	}

	public int getPmRxUusIma() {
		return pmRxUusIma;
	}

	public int getPmTxUusImaFe() {
		return pmTxUusImaFe;
	}

	public int getPmRxUusImaFe() {
		return pmRxUusImaFe;
	}

	public int getPmTxFc() {
		return pmTxFc;
	}

	public int getPmRxFc() {
		return pmRxFc;
	}

	public int getPmTxFcFe() {
		return pmTxFcFe;
	}

	public int getPmRxFcFe() {
		return pmRxFcFe;
	}

	public int getPmTxStuffIma() {
		return pmTxStuffIma;
	}

	public int getPmRxStuffIma() {
		return pmRxStuffIma;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			// The reads run strictly in field order. The froId word must be consumed too, or every
			// counter after it would shift by one word.
			result = (int) sis.readU32();
			froId = (int) sis.readU32();
			// The int cast makes any counter above 2147483647 negative; 4294967295 becomes -1, the
			// same value setPmCountersUnavailable writes.
			pmIvIma = (int) sis.readU32();
			pmOifIma = (int) sis.readU32();
			pmSesIma = (int) sis.readU32();
			pmSesImaFe = (int) sis.readU32();
			pmUasIma = (int) sis.readU32();
			pmUasImaFe = (int) sis.readU32();
			pmTxUusIma = (int) sis.readU32();
			pmRxUusIma = (int) sis.readU32();
			pmTxUusImaFe = (int) sis.readU32();
			pmRxUusImaFe = (int) sis.readU32();
			pmTxFc = (int) sis.readU32();
			pmRxFc = (int) sis.readU32();
			pmTxFcFe = (int) sis.readU32();
			pmRxFcFe = (int) sis.readU32();
			pmTxStuffIma = (int) sis.readU32();
			pmRxStuffIma = (int) sis.readU32();
		} catch (IOException ioe) {
			// If a read fails, the counters already read keep their values and the rest stay 0.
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
		// Chained assignments evaluate right to left, so every variable in each chain ends at -1.
		pmIvIma = pmOifIma = pmSesIma = pmSesImaFe = pmUasIma = pmUasImaFe = -1;
		pmTxUusIma = pmRxUusIma = pmTxUusImaFe = pmRxUusImaFe = -1;
		pmTxFc = pmRxFc = pmTxFcFe = pmRxFcFe = pmTxStuffIma = pmRxStuffIma = -1;
	}
}
