package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response to the QoS code point profile delete request (329586): the result and the FRO id.
 * Until it is read, the result is ANS_A2QOSCPMI_NOT_OK.
 */
public class AnsAal2QosCppMiDeleteFroRsp extends FroRsp {

	public static final int SIGNO = 329587;

	public AnsAal2QosCppMiDeleteFroRsp() {
		super(SIGNO, AnsAal2QosCppMiProxy.ANS_A2QOSCPMI_NOT_OK);
	}
}
