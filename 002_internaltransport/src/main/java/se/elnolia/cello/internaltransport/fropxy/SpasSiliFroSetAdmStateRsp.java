package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS SILI FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class SpasSiliFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 232197;

    public SpasSiliFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
