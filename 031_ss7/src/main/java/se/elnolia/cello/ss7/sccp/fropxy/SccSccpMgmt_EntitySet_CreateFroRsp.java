/*
 * Reply type for entity-set create; the proxy waits for this class.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_EntitySet_CreateFroRsp extends FroRsp {

	public SccSccpMgmt_EntitySet_CreateFroRsp() {
		super(525320,0);
	}
}
