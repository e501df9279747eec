package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS internal link group FRO to its create request (result 1 is success).
 * Layout: result U32, froId U32.
 */
public class SpasLinkGroupFroCreateRsp extends FroRsp {

    public static final int SIGNO = 231425;

    public SpasLinkGroupFroCreateRsp() {
        super(SIGNO, 0);
    }
}
