/*
 * Response type that only fixes the FroRsp constructor arguments to 525828 and 0.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SRS_CreateFroRsp extends FroRsp {

    public SccMtp3bMgmt_SRS_CreateFroRsp() {
        super(525828, 0);
    } // Constructor

} // SccMtp3bMgmt_SRS_CreateFroRsp
