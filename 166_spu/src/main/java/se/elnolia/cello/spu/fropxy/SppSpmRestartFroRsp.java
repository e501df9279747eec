/*
 * Binds the SPM restart response signal number to FroRsp4 decoding.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp4;

public class SppSpmRestartFroRsp extends FroRsp4 {
    public SppSpmRestartFroRsp() {
        super(SpuSigNo.SPP_SPM_RESTART_FRO_RSP, 0);
    }
}
