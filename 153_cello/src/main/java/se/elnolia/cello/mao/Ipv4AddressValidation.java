package se.elnolia.cello.mao;

/**
 * Checks IPv4 address strings.
 */
public class Ipv4AddressValidation {

    /**
     * True if the string is written as an IPv4 address (three dots, no colons).
     */
    public static boolean isIpv4(String ipAddress) {
        return Ipv6Address.isIpv4(ipAddress) && !Ipv6Address.isIpv6(ipAddress);
    }

    /**
     * True if the string is a valid IPv4 address.
     */
    public static boolean isValidIpv4Address(String ipAddress) {
        try {
            Ipv6Address.validate(ipAddress);
            return isIpv4(ipAddress);
        } catch (IpFormatException e) {
            return false;
        }
    }
}
