package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipa_ippm_mi FRO. 
 */

public class ipa_ippm_mi extends ListResourceBundle {

    /* String values for configuring the FRO: */
    static final Object[][] CONTENTS = {
            { "serviceName",        "IPA_IPPMMI_SERVICE_NAME" },        // Tag that enables proper connecting MO and MI
            { "pvFirstWanted",      "R1A" },
            { "pvSecondWanted",     "R1A" },
            { "pvThirdWanted",      "R1A" },
            { "froType",            "F01" },
            { "responderFeatureState", "21" },
            { "responderLicenseState", "22" }
    };
    
    /**
     * Keys are attribute names. Values are configuration strings, with the numeric attribute ids
     * kept as text.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
