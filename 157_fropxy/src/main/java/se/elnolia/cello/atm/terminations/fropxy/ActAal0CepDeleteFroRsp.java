/*
 * Response (329643) to Aal0Cep delete request 329642; its result starts as SyncRspResult_notOk.
 */
package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class ActAal0CepDeleteFroRsp extends FroRsp {

	public static final int SIGNO = 329643;

	public ActAal0CepDeleteFroRsp() {
		super(SIGNO, ActAal0CepProxy.SyncRspResult_notOk);
	}
}
