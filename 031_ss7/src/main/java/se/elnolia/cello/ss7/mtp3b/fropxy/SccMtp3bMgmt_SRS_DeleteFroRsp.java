/*
 * Response type that passes 525892 and 0 to FroRsp and adds nothing else.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SRS_DeleteFroRsp extends FroRsp {

    public SccMtp3bMgmt_SRS_DeleteFroRsp() {
        super(525892, 0);
    }
}
