package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp5;

/**
 * Delete counterpart to SppSpuCreateFroRsp (798721), numbered 798723.
 */
public class SppSpuDeleteFroRsp extends FroRsp5 {
    public SppSpuDeleteFroRsp() {
        super(798723, 0);
    }
}
