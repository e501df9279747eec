/*
 * Response type that only fixes the FroRsp constructor arguments to 525922 and 0.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SP_SetFroRsp extends FroRsp {

    public SccMtp3bMgmt_SP_SetFroRsp() {
        super(525922, 0);
    } // Constructor

} // SccMtp3bMgmt_SP_SetFroRsp
