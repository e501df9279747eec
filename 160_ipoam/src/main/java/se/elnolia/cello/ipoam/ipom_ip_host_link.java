package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * The FRO definition of the PM counters of the IpHostLink MO type (IpMgr's PM proxy): each counter's
 * tag is the index of its value in the FRO's PM data.
 */
public class ipom_ip_host_link extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",           "IPOM_IP_HOST_LINK_PM_SERVICE" },
            { "pvFirstWanted",         "R1A" },
            { "pvSecondWanted",        "R1A" },
            { "pvThirdWanted",         "R1A" },
            { "froType",               "B11" },
            { "moType",                "IpHostLink" },
            { "pmNoOfIfInUcastPkts",   "0" },
            { "pmNoOfIfInNUcastPkts",  "1" },
            { "pmNoOfIfOutUcastPkts",  "2" },
            { "pmNoOfIfInErrors",      "3" },
            { "pmNoOfIfInDiscards",    "4" },
            { "pmNoOfIfOutNUcastPkts", "5" },
            { "pmNoOfIfOutDiscards",   "6" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
