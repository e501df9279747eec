package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response to the routing case delete request (329314): the result and the FRO id.
 * Until it is read, the result is ANS_A2RCMI_NOT_OK.
 */
public class AnsAal2RoutingCaseDeleteFroRsp extends FroRsp {

	public static final int SIGNO = 329315;

	public AnsAal2RoutingCaseDeleteFroRsp() {
		super(SIGNO, AnsAal2RoutingCaseProxy.ANS_A2RCMI_NOT_OK);
	}
}
