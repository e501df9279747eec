/*
 * Maps the IpAtmLink parameter names, plus service, version and type settings, to string values
 * fetched by key through ResourceBundle.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipom_ipatmlink_mi FRO: the tags of the IpAtmLink parameters.
 */
public class ipom_ipatmlink_mi extends ListResourceBundle {

    /**
     * The eleven parameter tags run from 20 to 30 with no gaps; values are strings, so a caller
     * needing a number parses, for example, "24" for monitorInterval.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",        "IPOM_IPATMLINK_MI_SERVICE_NAME" },
            { "pvFirstWanted",      "R1A" },
            { "pvSecondWanted",     "R1A" },
            { "pvThirdWanted",      "R1A" },
            { "froType",            "B05" },
            { "aal5CepFroId",       "20" },
            { "mtuSize",            "21" },
            { "metric",             "22" },
            { "monitor",            "23" },
            { "monitorInterval",    "24" },
            { "monitorRetries",     "25" },
            { "ipAddress",          "26" },
            { "subnetMask",         "27" },
            { "interfaceName",      "28" },
            { "operationalState",   "29" },
            { "availabilityStatus", "30" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
