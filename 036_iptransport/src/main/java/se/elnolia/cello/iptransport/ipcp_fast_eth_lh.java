/*
 * Same table as ipcp_fast_eth_dh except for the service name and FRO type A04. FastEthernet
 * states, MAC address, subnet, default router, MTU and prefix length keep the same tags, 20 to 27,
 * so both handlers share one tag numbering.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipcp_fast_eth_lh FRO, the link handler of a FastEthernet port.
 */
public class ipcp_fast_eth_lh extends ListResourceBundle {

    /**
     * Keys and tags must stay aligned with ipcp_fast_eth_dh; only the first and fifth rows differ.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",         "IPCP_FAST_ETH_LH_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "A04" },
            { "operationalState",    "20" },
            { "availabilityStatus",  "21" },
            { "administrativeState", "22" },
            { "macAddress",          "23" },
            { "subnet",              "24" },
            { "defaultRouter",       "25" },
            { "mtu",                 "26" },
            { "networkPrefixLength", "27" }
    };

    /**
     * Hands out the static table directly; ListResourceBundle builds its lookup from it on first
     * access.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
