/*
 * Binds the SPM create response signal number to FroRsp4 decoding.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp4;

public class SppSpmCreateFroRsp extends FroRsp4 {
    public SppSpmCreateFroRsp() {
        super(SpuSigNo.SPP_SPM_CREATE_FRO_RSP, 0);
    }
}
