package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS switch core unit FRO to its create request (result 0 is success).
 * Layout: result U32, froId U32.
 */
public class NssScuFroCreateRsp extends FroRsp {

    public static final int SIGNO = 647169;

    public NssScuFroCreateRsp() {
        super(SIGNO, 0);
    }
}
