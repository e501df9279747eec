/*
 * Response signal for an AAL2 SP FRO attribute query. initReceive decodes the payload in wire
 * order, and the getters expose the result code, AFI and A2EA.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class GetAal2SpFroAttrRsp extends UnlinkedSignal {
	private static final int SIGNO = 329285;

	private int result;

	private int[] a2ea;

	private int[] afi;

	private long spFroId;

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int[] getA2ea() {
		return a2ea;
	}

	public int[] getAfi() {
		return afi;
	}

	public GetAal2SpFroAttrRsp() {
		super(SIGNO);
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		// Layout: U16 result, 3 AFI bytes, 39 A2EA bytes, then a U32 FRO id. If a read fails, the
		// fields after it keep their defaults (0 or null).
		try {
			result = sis.readU16();
			afi = sis.readU8Array(3);
			a2ea = sis.readU8Array(39);
			spFroId = sis.readU32();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to read signal from stream", ioe);
		}
	}

	@Override
	public void initSend() {
		// Not used, just filler for abstract method
	}

}
