package se.elnolia.cello.iptransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the delete request (1114386): the result and the FRO id of the deleted FRO.
 */
public class IpacAcMiDeleteCfm extends FroRsp {
    public static final int SIGNO = 1114387;

    public IpacAcMiDeleteCfm() {
        super(SIGNO, IpacAcMiProxy.IPAC_ACMI_NONE);
    }
}
