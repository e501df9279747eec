package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response to AnsAal2QosCppMiCreateFroReq: the result and the FRO id of the created QoS code point profile.
 * Until it is read, the result is ANS_A2QOSCPMI_NOT_OK.
 */
public class AnsAal2QosCppMiCreateFroRsp extends FroRsp {

	public static final int SIGNO = 329585;

	public AnsAal2QosCppMiCreateFroRsp() {
		super(SIGNO, AnsAal2QosCppMiProxy.ANS_A2QOSCPMI_NOT_OK);
	}
}
