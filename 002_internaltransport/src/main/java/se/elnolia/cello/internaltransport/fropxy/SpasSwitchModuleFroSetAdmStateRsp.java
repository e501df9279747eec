package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS switch module FRO to its set administrative state request.
 * Layout: result U32, froId U32.
 */
public class SpasSwitchModuleFroSetAdmStateRsp extends FroRsp {

    public static final int SIGNO = 230917;

    public SpasSwitchModuleFroSetAdmStateRsp() {
        super(SIGNO, 0);
    }
}
