/*
 * Response type for the SP create request, built on FroRsp with the fixed values 525314 and -1.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpSpCreateFroRsp extends FroRsp {
    
    public SccSccpSpCreateFroRsp() {
        super(525314, -1);
    }
}
