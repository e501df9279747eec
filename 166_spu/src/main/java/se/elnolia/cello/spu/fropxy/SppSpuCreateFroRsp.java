/*
 * Binds the SPU create response signal number to FroRsp4 decoding.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp4;

public class SppSpuCreateFroRsp extends FroRsp4 {
    public SppSpuCreateFroRsp() {
        super(SpuSigNo.SPP_SPU_CREATE_FRO_RSP, 0);
    }
}
