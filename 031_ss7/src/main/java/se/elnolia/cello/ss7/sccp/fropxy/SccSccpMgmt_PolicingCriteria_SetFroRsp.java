/*
 * Holds the response the proxy waits for after sending a SetFroReq.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_PolicingCriteria_SetFroRsp extends FroRsp {
    
    public SccSccpMgmt_PolicingCriteria_SetFroRsp() {
        super(525422,0);
    }
}
