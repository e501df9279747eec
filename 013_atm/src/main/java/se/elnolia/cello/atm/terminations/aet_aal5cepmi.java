package se.elnolia.cello.atm.terminations;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_aal5cepmi FRO: the tags of the Aal5TpVccTp parameters (its
 * AAL5 connection end point, on a processor and over its VC connection end point).
 */
public class aet_aal5cepmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_AAL5CEPMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C09" },
            { "operationalState",    "2" },
            { "availabilityStatus",  "3" },
            { "vcCepFroId",          "20" },
            { "processorFroId",      "21" },
            { "fromUserMaxSduSize",  "22" },
            { "toUserMaxSduSize",    "23" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
