package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS switch extension unit FRO to its delete request.
 * Layout: result U32, froId U32.
 */
public class NssSxuFroDeleteRsp extends FroRsp {

    public static final int SIGNO = 647427;

    public NssSxuFroDeleteRsp() {
        super(SIGNO, 0);
    }
}
