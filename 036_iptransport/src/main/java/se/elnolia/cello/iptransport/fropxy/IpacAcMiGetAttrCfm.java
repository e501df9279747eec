package se.elnolia.cello.iptransport.fropxy;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Confirm of the get attribute request (1114388): the result and the FRO id, then the FRO's
 * address range.
 */
public class IpacAcMiGetAttrCfm extends FroRsp {
    public static final int SIGNO = 1114389;
    private IpacAcMiNetworkAddress networkAddress;

    public IpacAcMiGetAttrCfm() {
        super(SIGNO, IpacAcMiProxy.IPAC_ACMI_NONE);
    }

    public IpacAcMiNetworkAddress getNetworkAddress() {
        return networkAddress;
    }

    protected void initReceive() {
        super.initReceive();
        try {
            networkAddress = IpacAcMiNetworkAddress.read(getSignalInputStream());
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading FRO response failed", e);
        }
    }
}
