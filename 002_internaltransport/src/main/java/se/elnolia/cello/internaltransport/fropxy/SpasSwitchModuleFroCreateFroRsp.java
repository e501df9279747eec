package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS switch module FRO to its create request (result 1 is success).
 * Layout: result U32, froId U32.
 */
public class SpasSwitchModuleFroCreateFroRsp extends FroRsp {

    public static final int SIGNO = 230913;

    public SpasSwitchModuleFroCreateFroRsp() {
        super(SIGNO, 0);
    }
}
