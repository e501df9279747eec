package se.elnolia.cello.iptransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of IpacAcMiCreateReq: the result and the FRO id of the created FRO.
 */
public class IpacAcMiCreateCfm extends FroRsp {
    public static final int SIGNO = 1114385;

    public IpacAcMiCreateCfm() {
        super(SIGNO, IpacAcMiProxy.IPAC_ACMI_NONE);
    }
}
