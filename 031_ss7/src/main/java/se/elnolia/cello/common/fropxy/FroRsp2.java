package se.elnolia.cello.common.fropxy;

/**
 * FRO response with the layout of FroRsp: result (U32), then FRO id (U32).
 */
public class FroRsp2 extends FroRsp {

    public FroRsp2(int sigNo, int defaultResult) {
        super(sigNo, defaultResult);
    }
}
