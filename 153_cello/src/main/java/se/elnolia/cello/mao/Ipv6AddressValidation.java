package se.elnolia.cello.mao;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks and classifies IPv6 address strings, and compares their network prefixes.
 */
public class Ipv6AddressValidation extends Ipv6Address {

    public static void validateIpv6(String ipAddress) throws IpFormatException {
        if (!isIpv6(ipAddress)) {
            throw new IpFormatException("The address " + ipAddress
                    + " is not a valid IPv6 address");
        }
        validate(ipAddress);
    }

    public static boolean isValidIpv6Addres(String ipAddress) {
        try {
            validateIpv6(ipAddress);
            return true;
        } catch (IpFormatException e) {
            return false;
        }
    }

    /**
     * The parsed address, so that different spellings of one address are equal.
     */
    public static InetAddress getIpv6Addres(String ipAddress) throws IpFormatException {
        validateIpv6(ipAddress);
        try {
            return InetAddress.getByName(ipAddress);
        } catch (UnknownHostException e) {
            throw new IpFormatException("The address " + ipAddress
                    + " is not a valid IPv6 address");
        }
    }

    /**
     * True for an address in 2000::/3.
     */
    public static boolean isGlobalUnicastIpv6(String ipAddress) throws IpFormatException {
        return (getIpv6Addres(ipAddress).getAddress()[0] & 0xE0) == 0x20;
    }

    /**
     * True for an address in fe80::/10.
     */
    public static boolean isLinkLocalIpv6(String ipAddress) throws IpFormatException {
        return getIpv6Addres(ipAddress).isLinkLocalAddress();
    }

    /**
     * True for ::.
     */
    public static boolean isUnspecifiedIpv6(String ipAddress) throws IpFormatException {
        return getIpv6Addres(ipAddress).isAnyLocalAddress();
    }

    /**
     * The address with all bits after the prefix length cleared, e.g. 2001:db8:1:0:0:0:0:0 for
     * 2001:db8:1::5 and 64.
     */
    public static String getNetworkPrefix(String ipAddress, int prefixLength)
            throws IpFormatException {
        byte[] bytes = getIpv6Addres(ipAddress).getAddress();
        for (int i = 0; i < bytes.length; i++) {
            int keep = Math.max(0, Math.min(8, prefixLength - 8 * i));
            bytes[i] = (byte) (bytes[i] & (0xFF00 >> keep));
        }
        try {
            return InetAddress.getByAddress(bytes).getHostAddress();
        } catch (UnknownHostException e) {
            throw new IpFormatException("The address " + ipAddress
                    + " is not a valid IPv6 address");
        }
    }

    /**
     * True if both addresses have the same network prefix of the length.
     */
    public static boolean compareNetPrefix(String ipAddress, String otherAddress,
            int prefixLength) throws IpFormatException {
        return getNetworkPrefix(ipAddress, prefixLength).equals(getNetworkPrefix(otherAddress,
                prefixLength));
    }
}
