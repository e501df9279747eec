/*
 * Reply type awaited by SccMtp3bApProxy.sendDeleteFroReq, built on FroRsp with fixed values.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_AP_DeleteFroRsp extends FroRsp {

    public SccMtp3bMgmt_AP_DeleteFroRsp()
    {
        super(525900, 0);
    }

}
