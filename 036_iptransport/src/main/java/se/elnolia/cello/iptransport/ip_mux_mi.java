package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ip_mux_mi FRO: the tags of the IpMux parameters.
 */
public class ip_mux_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",      "IP_MUX_MI_SERVICE_NAME" },
            { "pvFirstWanted",    "R1A" },
            { "pvSecondWanted",   "R1A" },
            { "pvThirdWanted",    "R1A" },
            { "froType",          "A07" },
            { "maxMuxPacketSize", "20" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
