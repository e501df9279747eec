package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS switch extension unit FRO to its create request (result 0 is success).
 * Layout: result U32, froId U32.
 */
public class NssSxuFroCreateRsp extends FroRsp {

    public static final int SIGNO = 647425;

    public NssSxuFroCreateRsp() {
        super(SIGNO, 0);
    }
}
