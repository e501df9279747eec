/*
 * Holds a get-attribute response signal: initReceive decodes result, froId, opState, availStatus
 * and ssN from the payload in that order, and the getters expose them afterwards.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpRApGetAttrRsp extends UnlinkedSignal {
	private static final int SIGNO = 0x8042c;

	private int result;
	private int froId;
	private int opState;
	private int availStatus;
	private int ssN;

	public SccSccpRApGetAttrRsp() {
		super(SIGNO);
	}

	public int getResult() {
		return result;
	}

	public int getFroId() {
		return froId;
	}

	public int getOpState() {
		return opState;
	}

	public int getAvailStatus() {
		return availStatus;
	}

	public int getSsN() {
		return ssN;
	}

	@Override
	public void initSend() {

	}

	@Override
	public void initReceive() {
		SignalInputStream s = getSignalInputStream();
		try {
			// Field widths must match the sender: two 16-bit fields and three 32-bit fields, 16
			// bytes in all. On an IOException, the fields already read keep their values and the
			// rest stay 0.
			result = s.readU16();
			froId = (int) s.readU32();
			opState = s.readU16();
			availStatus = (int) s.readU32();
			ssN = (int) s.readU32();
		} catch (IOException e) {
			 MessageLog.traceError(getClass(),"Get attribute Read response failed", e);
		}
	}
}
