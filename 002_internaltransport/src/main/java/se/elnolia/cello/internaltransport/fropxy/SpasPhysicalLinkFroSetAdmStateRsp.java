package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS physical link FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class SpasPhysicalLinkFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 231685;

    public SpasPhysicalLinkFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
