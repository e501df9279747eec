/*
 * Response (329663) to Pc delete request 329662; its result starts as SyncRspResult_notOk.
 */
package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AnsPcDeleteFroRsp extends FroRsp {

	public static final int SIGNO = 329663;

	public AnsPcDeleteFroRsp() {
		super(SIGNO, AnsPcProxy.SyncRspResult_notOk);
	}
}
