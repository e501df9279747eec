/*
 * Decodes the IMA link FRO's answer to get-attributes request 329624 as four unsigned 32-bit
 * words: result, FRO id, operational state and availability status. The getters return these
 * fields.
 */
package se.elnolia.cello.atm.atm.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.support.debug.MessageLog;

public class AetImaLinkMiGetAttrRsp extends UnlinkedSignal {
	private static final int SIGNO = 329625;

	private int result;
	private int froId;
	private int operationalState;
	private int availabilityStatus;

	public AetImaLinkMiGetAttrRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getOperationalState() {
		return operationalState;
	}

	public int getAvailabilityStatus() {
		return availabilityStatus;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			// The reads must stay in wire order, because each readU32 consumes the next word. Each
			// word is narrowed to int, so a word of 4294967295 reads as -1.
			result = (int) sis.readU32();
			froId = (int) sis.readU32();
			operationalState = (int) sis.readU32();
			availabilityStatus = (int) sis.readU32();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream", ioe);
		}
	}

	@Override
	public void initSend() {
	}
}
