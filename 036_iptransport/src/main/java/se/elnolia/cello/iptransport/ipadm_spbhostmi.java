/*
 * Gives the ipadm_spbhostmi FRO its service name, its wanted protocol versions and its FRO type.
 * It also maps each IpAccessHostSpb attribute name to the tag string of its FRO parameter.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipadm_spbhostmi FRO: the tags of the IpAccessHostSpb parameters.
 */
public class ipadm_spbhostmi extends ListResourceBundle {

    /**
     * After the five service entries, the attribute names map in order to the tag strings 20
     * through 31.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",         "IPAC_SPBHOSTMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "406" },
            { "operationalState",    "20" },
            { "availabilityStatus",  "21" },
            { "administrativeState", "22" },
            { "autoConfig",          "23" },
            { "ipAddress",           "24" },
            { "ipDefaultTtl",        "25" },
            { "ipAddress2",          "26" },
            { "reassemblyTimeout",   "27" },
            { "ipInterface",         "28" },
            { "interface2",          "29" },
            { "autoConfigFroId",     "30" },
            { "activeLocation",      "31" }
    };

    public Object[][] getContents() {
        // Returns the static array itself, so every caller shares the same contents.
        return CONTENTS;
    }
}
