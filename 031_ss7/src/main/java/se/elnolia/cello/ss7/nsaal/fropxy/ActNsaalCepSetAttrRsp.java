/*
 * Decodes the reply to an attribute-set request. It reads the FRO id as an unsigned 32-bit value
 * and then the result as an unsigned 16-bit value. The result comes second here, whereas the PM
 * counter reply reads it first.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class ActNsaalCepSetAttrRsp extends UnlinkedSignal {

	private final static int SIGNO = 282901;
	private int result, froId;

	public ActNsaalCepSetAttrRsp() {
		super(SIGNO);
	}

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public int getFroId() {
		return froId;
	}

	@Override
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			// If readU32 yields a value above Integer.MAX_VALUE, the cast keeps the low 32 bits
			// and the id turns negative.
			froId = (int) signalInputStream.readU32();
			result = signalInputStream.readU16();
		} catch (IOException e) {
			// On failure any field not yet read stays 0.
			MessageLog.traceError(this.getClass(),
					"Not able to read signal from stream", e);
		}
	}

	@Override
	public void initSend() {
		// does nothing
	}
}
