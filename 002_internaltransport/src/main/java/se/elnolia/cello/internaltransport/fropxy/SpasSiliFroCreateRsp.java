package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS SILI FRO to its create request (result 1 is success).
 * Layout: result U32, froId U32.
 */
public class SpasSiliFroCreateRsp extends FroRsp {

    public static final int SIGNO = 232193;

    public SpasSiliFroCreateRsp() {
        super(SIGNO, 0);
    }
}
