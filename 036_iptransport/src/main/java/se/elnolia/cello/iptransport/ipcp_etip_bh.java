package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipcp_etip_bh FRO: the tags of the ExchangeTerminalIp parameters.
 */
public class ipcp_etip_bh extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",        "IPCP_ETIP_BH_SERVICE_NAME" },
            { "pvFirstWanted",      "R1A" },
            { "pvSecondWanted",     "R1A" },
            { "pvThirdWanted",      "R1A" },
            { "froType",            "A05" },
            { "availabilityStatus", "20" },
            { "operationalState",   "21" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
