package se.elnolia.cello.mao;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks IPv4 and IPv6 address strings and parses them.
 */
public class IpAddressValidation {

    /**
     * Accepts a valid IPv4 or IPv6 address, and 0.0.0.0.
     */
    public static void validate(String ipAddress) throws IpFormatException {
        Ipv6Address.validate(ipAddress);
    }

    /**
     * The parsed address, so that different spellings of one address are equal.
     */
    public static InetAddress getIpAddress(String ipAddress) throws IpFormatException {
        validate(ipAddress);
        try {
            return InetAddress.getByName(ipAddress);
        } catch (UnknownHostException e) {
            throw new IpFormatException("The address " + ipAddress + " is not a valid IP address");
        }
    }
}
