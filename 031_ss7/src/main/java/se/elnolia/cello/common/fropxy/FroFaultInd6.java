package se.elnolia.cello.common.fropxy;

/**
 * Fault indication of 6 U32 words: FRO id, specific problem and 4 words of additional
 * information.
 */
public class FroFaultInd6 extends FroFaultInd {

    public FroFaultInd6(int sigNo) {
        super(sigNo, 4);
    }
}
