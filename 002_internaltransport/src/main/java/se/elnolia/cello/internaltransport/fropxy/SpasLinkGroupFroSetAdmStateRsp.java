package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS internal link group FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class SpasLinkGroupFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 231429;

    public SpasLinkGroupFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
