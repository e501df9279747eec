package se.elnolia.cello.mao;

/**
 * The IPv4 address of a host in a subnet of the given network prefix length.
 */
public class HostIpAddress extends IpAddress {

    /**
     * @throws IpException if the prefix length is not within [0,32]
     */
    public HostIpAddress(String ipAddress, int networkPrefix) throws IpFormatException,
            IpException {
        super(ipAddress);
        getSubnetMask(networkPrefix);
    }
}
