package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS SILI FRO to its delete request.
 * Layout: result U32, froId U32.
 */
public class SpasSiliFroDeleteRsp extends FroRsp {

    public static final int SIGNO = 232195;

    public SpasSiliFroDeleteRsp() {
        super(SIGNO, 0);
    }
}
