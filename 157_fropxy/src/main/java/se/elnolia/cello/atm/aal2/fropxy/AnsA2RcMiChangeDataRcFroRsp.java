package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response to AnsA2RcMiChangeDataRcFroReq: the result and the FRO id of the changed routing case.
 * Until it is read, the result is ANS_A2RCMI_NOT_OK.
 */
public class AnsA2RcMiChangeDataRcFroRsp extends FroRsp {

	public static final int SIGNO = 329319;

	public AnsA2RcMiChangeDataRcFroRsp() {
		super(SIGNO, AnsAal2RoutingCaseProxy.ANS_A2RCMI_NOT_OK);
	}
}
