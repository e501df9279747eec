package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS physical link FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class NssPhysicalLinkFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 647687;

    public NssPhysicalLinkFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
