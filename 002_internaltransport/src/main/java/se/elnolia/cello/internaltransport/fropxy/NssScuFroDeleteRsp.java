package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS switch core unit FRO to its delete request.
 * Layout: result U32, froId U32.
 */
public class NssScuFroDeleteRsp extends FroRsp {

    public static final int SIGNO = 647171;

    public NssScuFroDeleteRsp() {
        super(SIGNO, 0);
    }
}
