package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS internal link group FRO to its delete request.
 * Layout: result U32, froId U32.
 */
public class SpasLinkGroupFroDeleteRsp extends FroRsp {

    public static final int SIGNO = 231427;

    public SpasLinkGroupFroDeleteRsp() {
        super(SIGNO, 0);
    }
}
