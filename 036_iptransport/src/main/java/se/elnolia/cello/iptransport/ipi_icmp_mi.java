package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipi_icmp_mi FRO: the tags of the Icmp parameters.
 */
public class ipi_icmp_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",        "IPI_ICMP_MI_SERVICE_NAME" },
            { "pvFirstWanted",      "R1A" },
            { "pvSecondWanted",     "R1A" },
            { "pvThirdWanted",      "R1A" },
            { "froType",            "E0A" },
            { "icmpStatsIpVersion", "20" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
