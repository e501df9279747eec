package se.elnolia.cello.iptransport.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request to create an IP access auto config FRO: the transaction id, then its address range.
 * The signal number goes before the delete (1114386) and get (1114388) requests that
 * IpacAcMiProxy sends, each request followed by its confirm.
 */
public class IpacAcMiCreateReq extends UnlinkedSignal {
    public static final int SIGNO = 1114384;
    private final int transactionId;
    private final IpacAcMiNetworkAddress networkAddress;

    public IpacAcMiCreateReq(int transactionId, IpacAcMiNetworkAddress networkAddress) {
        super(SIGNO);
        this.transactionId = transactionId;
        this.networkAddress = networkAddress;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(transactionId);
            networkAddress.write(out);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing FRO request failed", e);
        }
    }
}
