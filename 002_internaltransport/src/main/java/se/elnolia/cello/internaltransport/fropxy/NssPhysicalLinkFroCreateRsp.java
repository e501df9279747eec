package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS physical link FRO to its create request (result 0 is success).
 * Layout: result U32, froId U32.
 */
public class NssPhysicalLinkFroCreateRsp extends FroRsp {

    public static final int SIGNO = 647681;

    public NssPhysicalLinkFroCreateRsp() {
        super(SIGNO, 0);
    }
}
