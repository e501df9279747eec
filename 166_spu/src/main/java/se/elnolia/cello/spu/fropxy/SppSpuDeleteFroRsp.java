/*
 * Binds the SPU delete response signal number to FroRsp5 decoding.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp5;

public class SppSpuDeleteFroRsp extends FroRsp5 {
    public SppSpuDeleteFroRsp() {
        super(SpuSigNo.SPP_SPU_DELETE_FRO_RSP, 0);
    }
}
