package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS switch extension unit FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class NssSxuFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 647431;

    public NssSxuFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
