package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipac_acmi FRO, the address ranges of IpAccessAutoConfig, which
 * IpacAcMiProxy reaches with signals of its own.
 */
public class ipac_acmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",    "IPAC_ACMI_SERVICE_NAME" },
            { "pvFirstWanted",  "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted",  "R1A" },
            { "froType",        "408" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
