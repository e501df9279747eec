package se.elnolia.cello.iptransport.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

/**
 * The address range of an IP access auto config FRO: its lowest and highest IPv4 address, each
 * a U32 in the signals.
 */
public class IpacAcMiNetworkAddress {
    private final long minIpAddress;
    private final long maxIpAddress;

    public IpacAcMiNetworkAddress(long minIpAddress, long maxIpAddress) {
        this.minIpAddress = minIpAddress;
        this.maxIpAddress = maxIpAddress;
    }

    public long getMinIpAddress() {
        return minIpAddress;
    }

    public long getMaxIpAddress() {
        return maxIpAddress;
    }

    void write(SignalOutputStream out) throws IOException {
        out.writeU32(minIpAddress);
        out.writeU32(maxIpAddress);
    }

    static IpacAcMiNetworkAddress read(SignalInputStream in) throws IOException {
        return new IpacAcMiNetworkAddress(in.readU32(), in.readU32());
    }
}
