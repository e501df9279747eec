package se.elnolia.cello.common.fropxy;

/**
 * Fault indication of 3 U32 words: FRO id, specific problem and 1 words of additional
 * information.
 */
public class FroFaultInd3 extends FroFaultInd {

    public FroFaultInd3(int sigNo) {
        super(sigNo, 1);
    }
}
