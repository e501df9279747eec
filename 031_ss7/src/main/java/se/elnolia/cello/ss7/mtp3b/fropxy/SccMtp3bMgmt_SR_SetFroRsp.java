/*
 * Response type that only fixes the two values passed to the FroRsp constructor.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
* SccMtp3bMgmt_SR_SetFroRsp.java
*/
public class SccMtp3bMgmt_SR_SetFroRsp extends FroRsp {

    public SccMtp3bMgmt_SR_SetFroRsp() {
        super(525930, 0);
    }
}
