/*
 * Response type for the SP delete request, built on FroRsp11 with the fixed values 525378 and 0.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp11;

public class SccSccpSpDeleteFroRsp  extends FroRsp11 {

    public SccSccpSpDeleteFroRsp() {
        super(525378, 0);
    }
}
