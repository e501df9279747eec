package se.elnolia.cello.atm.terminations.fropxy;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * The Aal0Cep FRO's attributes: after the result and FRO id, its operational state (U32).
 */
public class ActAal0CepGetAttrRsp extends FroRsp {

	public static final int SIGNO = 329645;

	private int operState;

	public ActAal0CepGetAttrRsp() {
		super(SIGNO, ActAal0CepProxy.SyncRspResult_notOk);
	}

	public int getOperState() {
		return operState;
	}

	protected void initReceive() {
		super.initReceive();
		try {
			operState = (int) getSignalInputStream().readU32();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Reading FRO response failed", e);
		}
	}
}
