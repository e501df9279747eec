package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipa_twampresponder_mi FRO. 
 */

public class ipa_twampresponder_mi extends ListResourceBundle {

    /* String values for configuring the FRO: */
    static final Object[][] CONTENTS = {
            { "serviceName",        "IPA_TWAMPRESPONDERMI_SERVICE_NAME" },        // Tag that enables proper connecting MO and MI
            { "pvFirstWanted",      "R1A" },
            { "pvSecondWanted",     "R1A" },
            { "pvThirdWanted",      "R1A" },
            { "froType",            "F02" },
            { "udpPort",            "23" },
            { "actualModes",        "25" },
            { "administrativeState", "1" },
            { "operationalState",    "2" },
            { "availabilityStatus",  "3" },
            { "ipAccessHostEtRef",            "22" },            
            { "piuId",                        "24" }
            
    };
    
    /**
     * ListResourceBundle builds its lookup from this table. Each row must be a key and value pair,
     * and neither may be null.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
