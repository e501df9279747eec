/*
 * Response (329641) to Aal0Cep create request 329640; its result starts as SyncRspResult_notOk.
 */
package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class ActAal0CepCreateFroRsp extends FroRsp {

	public static final int SIGNO = 329641;

	public ActAal0CepCreateFroRsp() {
		super(SIGNO, ActAal0CepProxy.SyncRspResult_notOk);
	}
}
