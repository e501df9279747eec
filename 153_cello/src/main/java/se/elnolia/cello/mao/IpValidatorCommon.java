package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Address checks that the IP MOs share.
 */
public class IpValidatorCommon {

    /**
     * Fails unless the address lies in the subnet of the prefix length.
     */
    public static void validateIpAddrWithinSubnet(int networkPrefix, String subnet,
            String ipAddress, String moType) throws MoAccessException {
        new IpAddress(ipAddress).validateIpAddrWithinSubnet(networkPrefix, new IpAddress(subnet),
                moType);
    }
}
