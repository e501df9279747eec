/*
 * Maps the IpHostLink parameter names, plus service, version and type settings, to string values
 * fetched by key through ResourceBundle.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipom_iphostlinkmi FRO: the tags of the IpHostLink parameters.
 */
public class ipom_iphostlinkmi extends ListResourceBundle {

    /**
     * Tags run from 20 to 36 with no gaps; the seven pm counters here use tags 29 to 35, while
     * ipom_ip_host_link gives the same names indices 0 to 6, so pmNoOfIfInErrors is "32" here but
     * "3" there.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",           "IPOM_IPHOSTLINKMI_SERVICE_NAME" },
            { "pvFirstWanted",         "R1A" },
            { "pvSecondWanted",        "R1A" },
            { "pvThirdWanted",         "R1A" },
            { "froType",               "B01" },
            { "piuFroId",              "20" },
            { "ipv4Addresses",         "21" },
            { "ipv4Address",           "22" },
            { "ipv6Addresses",         "23" },
            { "ipAddress",             "24" },
            { "prefixLength",          "25" },
            { "interfaceName",         "26" },
            { "operationalState",      "27" },
            { "availabilityStatus",    "28" },
            { "pmNoOfIfInUcastPkts",   "29" },
            { "pmNoOfIfInNUcastPkts",  "30" },
            { "pmNoOfIfOutUcastPkts",  "31" },
            { "pmNoOfIfInErrors",      "32" },
            { "pmNoOfIfInDiscards",    "33" },
            { "pmNoOfIfOutNUcastPkts", "34" },
            { "pmNoOfIfOutDiscards",   "35" },
            { "ipInterfaceMoRef",      "36" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
