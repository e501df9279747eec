package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS switch core unit FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class NssScuFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 647175;

    public NssScuFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
