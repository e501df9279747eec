/*
 * Response to an Aal2Sp FRO delete request; its result starts as Aal2SpProxy's ANS_A2SPMI_NOT_OK
 * code.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class DeleteAal2SpFroRsp extends FroRsp {

	public static final int SIGNO = 329283;

	public DeleteAal2SpFroRsp() {
		super(SIGNO, Aal2SpProxy.ANS_A2SPMI_NOT_OK);
	}
}
