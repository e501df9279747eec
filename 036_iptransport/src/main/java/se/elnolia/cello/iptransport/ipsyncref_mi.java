/*
 * Maps the IP sync reference parameters (states, NTP server address, sync status and cached
 * address) to tags 20 to 25. The ListResourceBundle also holds the service name, the wanted
 * versions R1A and FRO type A09.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipsyncref_mi FRO: the tags of the IpSyncRef parameters.
 */
public class ipsyncref_mi extends ListResourceBundle {

    /**
     * Tag order differs from the FastEthernet tables: here administrativeState is 20 and
     * operationalState 23.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",         "IPSYNCREF_MI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "A09" },
            { "administrativeState", "20" },
            { "availabilityStatus",  "21" },
            { "ntpServerIpAddress",  "22" },
            { "operationalState",    "23" },
            { "syncStatus",          "24" },
            { "cachedIpAddress",     "25" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
