package se.elnolia.cello.common.fropxy;

/**
 * FRO response with the layout of FroRsp: result (U32), then FRO id (U32).
 */
public class FroRsp8 extends FroRsp {

    public FroRsp8(int sigNo, int defaultResult) {
        super(sigNo, defaultResult);
    }
}
