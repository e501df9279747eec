/*
 * Response (329665) to Pc set request 329664; its result starts as SyncRspResult_notOk.
 */
package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AnsPcSetAttrFroRsp extends FroRsp {

	public static final int SIGNO = 329665;

	public AnsPcSetAttrFroRsp() {
		super(SIGNO, AnsPcProxy.SyncRspResult_notOk);
	}
}
