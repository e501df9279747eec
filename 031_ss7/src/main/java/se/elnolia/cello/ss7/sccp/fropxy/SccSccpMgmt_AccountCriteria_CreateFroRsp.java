/*
 * Expected reply to the accounting-criterion create request, built with its signal number and a
 * default result of 0.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_AccountCriteria_CreateFroRsp extends FroRsp {
	public SccSccpMgmt_AccountCriteria_CreateFroRsp() {
		 super(0x00080487, 0); // SCC_SCCP_MGMT_ACCOUNT_CRITERIA_CREATE_FRO_RSP, result OK 0
	}
}
