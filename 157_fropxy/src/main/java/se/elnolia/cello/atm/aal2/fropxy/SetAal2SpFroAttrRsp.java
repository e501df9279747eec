/*
 * Response to an Aal2Sp FRO attribute set request; its result starts as ANS_A2SPMI_NOT_OK.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SetAal2SpFroAttrRsp extends FroRsp {

	public static final int SIGNO = 329289;

	public SetAal2SpFroAttrRsp() {
		super(SIGNO, Aal2SpProxy.ANS_A2SPMI_NOT_OK);
	}
}
