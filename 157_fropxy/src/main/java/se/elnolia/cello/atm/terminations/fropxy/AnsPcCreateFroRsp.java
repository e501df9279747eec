/*
 * Response (329661) to Pc create request 329660; its result starts as SyncRspResult_notOk.
 */
package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AnsPcCreateFroRsp extends FroRsp {

	public static final int SIGNO = 329661;

	public AnsPcCreateFroRsp() {
		super(SIGNO, AnsPcProxy.SyncRspResult_notOk);
	}
}
