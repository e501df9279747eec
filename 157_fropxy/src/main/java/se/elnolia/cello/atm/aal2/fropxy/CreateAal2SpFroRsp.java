/*
 * Response to an Aal2Sp FRO create request; its result starts as Aal2SpProxy's ANS_A2SPMI_NOT_OK
 * code.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class CreateAal2SpFroRsp extends FroRsp {

	public static final int SIGNO = 329281;

	public CreateAal2SpFroRsp() {
		super(SIGNO, Aal2SpProxy.ANS_A2SPMI_NOT_OK);
	}
}
