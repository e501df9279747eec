/*
 * Maps the EthernetLink PM counter names, and the service, version and type settings, to string
 * values read through the ResourceBundle lookup by key.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * The FRO definition of the PM counters of the EthernetLink MO type (IpMgr's PM proxy): each counter's
 * tag is the index of its value in the FRO's PM data.
 */
public class ipom_ethernet_link extends ListResourceBundle {

    /**
     * The counters take indices 0 to 18 with no gaps, 19 in all; by the class comment's rule
     * pmIpIfStatsInOctets, at "7", is the eighth value of the PM data. The first seven names and
     * indices match those of ipom_ip_host_link.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",                "IPOM_ETHERNET_LINK_PM_SERVICE" },
            { "pvFirstWanted",              "R1A" },
            { "pvSecondWanted",             "R1A" },
            { "pvThirdWanted",              "R1A" },
            { "froType",                    "B12" },
            { "moType",                     "EthernetLink" },
            { "pmNoOfIfInUcastPkts",        "0" },
            { "pmNoOfIfInNUcastPkts",       "1" },
            { "pmNoOfIfOutUcastPkts",       "2" },
            { "pmNoOfIfInErrors",           "3" },
            { "pmNoOfIfInDiscards",         "4" },
            { "pmNoOfIfOutNUcastPkts",      "5" },
            { "pmNoOfIfOutDiscards",        "6" },
            { "pmIpIfStatsInOctets",        "7" },
            { "pmIpIfStatsInReceives",      "8" },
            { "pmIpIfStatsOutOctets",       "9" },
            { "pmIpIfStatsOutTransmits",    "10" },
            { "pmIpIfStatsInHdrErrors",     "11" },
            { "pmIpIfStatsInAddrErrors",    "12" },
            { "pmIpIfStatsInUnknownProtos", "13" },
            { "pmIpIfStatsReasmReqds",      "14" },
            { "pmIpIfStatsReasmFails",      "15" },
            { "pmIpIfStatsInDiscards",      "16" },
            { "pmIpIfStatsOutDiscards",     "17" },
            { "pmIpIfStatsOutFragCreates",  "18" }
    };

    /**
     * Returns the shared table itself, which ListResourceBundle reads to build its key lookup.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
