/*
 * Expected reply to the access-point create request, built with its signal number and a default
 * result of -1.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpLApCreateFroRsp extends FroRsp {
    public SccSccpLApCreateFroRsp() {
        super(0x00080406, -1); // SCC_SCCP_LAP_CREATE_FRO_RSP
    }
}
