package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipv6_mi FRO: the tags of the Ipv6 parameters.
 */
public class ipv6_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",    "IPV6_MI_SERVICE_NAME" },
            { "pvFirstWanted",  "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted",  "R1A" },
            { "froType",        "E0B" },
            { "featureState",   "20" },
            { "licenseState",   "21" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
