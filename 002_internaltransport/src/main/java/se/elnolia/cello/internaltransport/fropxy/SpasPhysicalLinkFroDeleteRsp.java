package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS physical link FRO to its delete request.
 * Layout: result U32, froId U32.
 */
public class SpasPhysicalLinkFroDeleteRsp extends FroRsp {

    public static final int SIGNO = 231683;

    public SpasPhysicalLinkFroDeleteRsp() {
        super(SIGNO, 0);
    }
}
