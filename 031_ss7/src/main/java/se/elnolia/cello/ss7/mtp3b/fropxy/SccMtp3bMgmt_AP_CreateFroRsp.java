/*
 * Reply type awaited by SccMtp3bApProxy.sendCreateFroReq, built on FroRsp with fixed values.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_AP_CreateFroRsp extends FroRsp {

    public SccMtp3bMgmt_AP_CreateFroRsp()
    {
        super(525836, 0);
    }

}
