package se.elnolia.cello.ipoam;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;

/**
 * The EthernetLink's ipv6AddressInfo struct (ipAddress, prefixLength) as MOM struct and as FRO
 * struct parameter: the same layout as the IpHostLink's.
 */
public class EthIpv6AddressInfo {

    public static Struct[] toMomStructs(ArrayParameter parameter) {
        return IpHostIpv6AddressInfo.getStructs(parameter);
    }

    public static ArrayParameter createArrayParameter(Struct[] structs, int maxSupported)
            throws MoAccessException {
        return IpHostIpv6AddressInfo.createArrayParameter(structs, "", "ipv6Addresses", maxSupported);
    }
}
