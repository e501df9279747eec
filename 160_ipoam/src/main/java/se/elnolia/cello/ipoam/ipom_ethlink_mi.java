/*
 * Maps the EthernetLink parameter names, plus service, version and type settings, to string values
 * fetched by key through ResourceBundle.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipom_ethlink_mi FRO: the tags of the EthernetLink parameters.
 */
public class ipom_ethlink_mi extends ListResourceBundle {

    /**
     * Parameter tags run from 20 to 34 with no gaps; a tag counts only within its own bundle,
     * since interfaceName is "20" here but "28" in ipom_ipatmlink_mi and "26" in
     * ipom_iphostlinkmi.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",           "IPOM_ETHLINK_MI_SERVICE_NAME" },
            { "pvFirstWanted",         "R1A" },
            { "pvSecondWanted",        "R1A" },
            { "pvThirdWanted",         "R1A" },
            { "froType",               "B02" },
            { "interfaceName",         "20" },
            { "mtuSize",               "21" },
            { "metric",                "22" },
            { "operationalState",      "23" },
            { "macAddress",            "24" },
            { "availabilityStatus",    "25" },
            { "activeMau",             "26" },
            { "availableMaus",         "27" },
            { "ipv4Addresses",         "28" },
            { "ipv4AddressInfo",       "29" },
            { "ipAddress",             "30" },
            { "prefixLength",          "31" },
            { "broadcastAddress",      "32" },
            { "ipv6Addresses",         "33" },
            { "ipv6AddressInfo",       "34" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
