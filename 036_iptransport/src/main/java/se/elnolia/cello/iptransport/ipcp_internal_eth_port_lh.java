/*
 * Maps the internal Ethernet port parameters to tags 20 to 26: frame format, MAC address and the
 * DSCP to p-bit mapping members. The ListResourceBundle also holds the service name, the wanted
 * versions and FRO type A06.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipcp_internal_eth_port_lh FRO: the tags of the InternalEthernetPort parameters.
 */
public class ipcp_internal_eth_port_lh extends ListResourceBundle {

    /**
     * No state parameters here, unlike the FastEthernet tables; the dscpPair members dscp and pbit
     * get their own tags, 25 and 26.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",    "IPCP_INTERNAL_ETH_PORT_LH_SERVICE_NAME" },
            { "pvFirstWanted",  "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted",  "R1A" },
            { "froType",        "A06" },
            { "frameFormat",    "20" },
            { "macAddress",     "21" },
            { "configPbitArp",  "22" },
            { "dscpPbitMap",    "23" },
            { "dscpPair",       "24" },
            { "dscp",           "25" },
            { "pbit",           "26" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
