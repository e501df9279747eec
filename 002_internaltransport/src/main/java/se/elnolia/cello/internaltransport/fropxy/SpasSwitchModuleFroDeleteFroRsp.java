package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SPAS switch module FRO to its delete request (result 1 is success).
 * Layout: result U32, froId U32.
 */
public class SpasSwitchModuleFroDeleteFroRsp extends FroRsp {

    public static final int SIGNO = 230915;

    public SpasSwitchModuleFroDeleteFroRsp() {
        super(SIGNO, 0);
    }
}
