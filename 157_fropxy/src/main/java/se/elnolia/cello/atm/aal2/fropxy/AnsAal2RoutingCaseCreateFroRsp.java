package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response to AnsAal2RoutingCaseCreateFroReq: the result and the FRO id of the created routing case.
 * Until it is read, the result is ANS_A2RCMI_NOT_OK.
 */
public class AnsAal2RoutingCaseCreateFroRsp extends FroRsp {

	public static final int SIGNO = 329313;

	public AnsAal2RoutingCaseCreateFroRsp() {
		super(SIGNO, AnsAal2RoutingCaseProxy.ANS_A2RCMI_NOT_OK);
	}
}
