package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.IpFormatException;

/**
 * IPv4 network masks: a dotted mask or a prefix length as the prefix length, and back.
 */
public class NetworkMask {

    /**
     * The prefix length (0..32) of a dotted mask such as "255.255.255.0" (contiguous ones only) or
     * of a prefix length given as text such as "24".
     */
    public static int calculateIpV4Prefix(String mask) throws IpFormatException {
        try {
            if (mask.indexOf('.') < 0) {
                int prefix = Integer.parseInt(mask.trim());
                if (prefix >= 0 && prefix <= 32) {
                    return prefix;
                }
            } else {
                String[] parts = mask.trim().split("\\.");
                if (parts.length == 4) {
                    long bits = 0;
                    for (int i = 0; i < 4; i++) {
                        int part = Integer.parseInt(parts[i]);
                        if (part < 0 || part > 255) {
                            throw new NumberFormatException(mask);
                        }
                        bits = (bits << 8) | part;
                    }
                    int prefix = Long.bitCount(bits);
                    if (bits == ((0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL)) {
                        return prefix;
                    }
                }
            }
        } catch (NumberFormatException e) {
            // falls through to the format error below
        }
        throw new IpFormatException("The network mask " + mask + " is not a valid IPv4 mask");
    }

    /**
     * The dotted mask of a prefix length, e.g. 24 gives "255.255.255.0".
     */
    public static String calculateIpV4SubnetMask(int prefix) {
        long bits = (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
        return ((bits >> 24) & 0xFF) + "." + ((bits >> 16) & 0xFF) + "." + ((bits >> 8) & 0xFF) + "."
                + (bits & 0xFF);
    }
}
