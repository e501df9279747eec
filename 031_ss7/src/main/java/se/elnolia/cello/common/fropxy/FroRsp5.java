package se.elnolia.cello.common.fropxy;

/**
 * FRO response with the layout of FroRsp: result (U32), then FRO id (U32).
 */
public class FroRsp5 extends FroRsp {

    public FroRsp5(int sigNo, int defaultResult) {
        super(sigNo, defaultResult);
    }
}
