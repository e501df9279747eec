package se.elnolia.cello.mao;

/**
 * A subnet: its address and its network prefix length.
 */
public class NetworkAddress {

    private String subnet;

    private int networkPrefix;

    public NetworkAddress(String subnet, int networkPrefix) {
        this.subnet = subnet;
        this.networkPrefix = networkPrefix;
    }

    public String getSubnet() {
        return subnet;
    }

    public int getNetworkPrefix() {
        return networkPrefix;
    }
}
