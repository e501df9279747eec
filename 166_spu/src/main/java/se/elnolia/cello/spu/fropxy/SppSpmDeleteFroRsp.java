/*
 * Binds the SPM delete response signal number to FroRsp5 decoding.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp5;

public class SppSpmDeleteFroRsp extends FroRsp5 {
    public SppSpmDeleteFroRsp() {
        super(SpuSigNo.SPP_SPM_DELETE_FRO_RSP, 0);
    }
}
