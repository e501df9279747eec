/*
 * Expected reply to the accounting-criterion delete request, built with its signal number and a
 * default result of 0.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_AccountCriteria_DeleteFroRsp extends FroRsp{
	public SccSccpMgmt_AccountCriteria_DeleteFroRsp(){
		super( 0x00080489 , 0);
	}
}
