package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS physical link FRO to its create request (result 1 is success).
 * Layout: result U32, froId U32.
 */
public class SpasPhysicalLinkFroCreateRsp extends FroRsp {

    public static final int SIGNO = 231681;

    public SpasPhysicalLinkFroCreateRsp() {
        super(SIGNO, 0);
    }
}
