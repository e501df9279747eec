/*
 * Converts the EthernetLink IPv4 address info between MOM structs and FRO parameters. Building a
 * single MOM struct goes to StructIpv4AddressInfo, and converting FRO parameters back is handed to
 * IpHostIpv6AddressInfo. createArrayParameter builds the FRO side itself, one struct parameter per
 * address under the array name ipv4Addresses.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.StructIpv4AddressInfo;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;

/**
 * The EthernetLink's ipv4AddressInfo struct (ipAddress, prefixLength, broadcastAddress) as MOM
 * struct and as FRO struct parameter.
 */
public class Ipv4AddressInfo {

    public static Struct createMomStruct(String ipAddress, int prefixLength, String broadcastAddress) {
        // The values are passed in the order createStruct takes them: broadcast address, then IP
        // address, then prefix length.
        return StructIpv4AddressInfo.createStruct(broadcastAddress, ipAddress, prefixLength);
    }

    public static Struct toMomStruct(StructParameter parameter) {
        return IpHostIpv6AddressInfo.getStruct(parameter);
    }

    public static Struct[] toMomStructs(ArrayParameter parameter) {
        return IpHostIpv6AddressInfo.getStructs(parameter);
    }

    public static ArrayParameter createArrayParameter(Struct[] structs) throws MoAccessException {
        ArrayParameter array = new ArrayParameter(IPV4_ADDRESSES);
        // An empty input gives an empty array parameter; each element must hold a String address,
        // an Integer prefix length and a String broadcast address, or the casts fail.
        for (int i = 0; i < structs.length; i++) {
            StructParameter sp = new StructParameter("ipv4AddressInfo");
            sp.add(new StringParameter(StructIpv4AddressInfo.IP_ADDRESS,
                    (String) structs[i].getValue(StructIpv4AddressInfo.IP_ADDRESS), 47));
            sp.add(new SignedIntParameter(StructIpv4AddressInfo.PREFIX_LENGTH,
                    ((Integer) structs[i].getValue(StructIpv4AddressInfo.PREFIX_LENGTH)).intValue()));
            sp.add(new StringParameter(StructIpv4AddressInfo.BROADCAST_ADDRESS,
                    (String) structs[i].getValue(StructIpv4AddressInfo.BROADCAST_ADDRESS), 47));
            array.add(sp);
        }
        return array;
    }

    private static final String IPV4_ADDRESSES = "ipv4Addresses";
}
