package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the NSS physical link FRO to its delete request.
 * Layout: result U32, froId U32.
 */
public class NssPhysicalLinkFroDeleteRsp extends FroRsp {

    public static final int SIGNO = 647683;

    public NssPhysicalLinkFroDeleteRsp() {
        super(SIGNO, 0);
    }
}
