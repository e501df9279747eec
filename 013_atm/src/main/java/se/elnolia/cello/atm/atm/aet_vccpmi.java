package se.elnolia.cello.atm.atm;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_vccpmi FRO: the tags of the VclTp parameters (its VC connection point).
 */
public class aet_vccpmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_VCCPMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C07" },
            { "operationalState",    "2" },
            { "availabilityStatus",  "3" },
            { "vplTpFroId",          "20" },
            { "atmTdFroId",          "21" },
            { "externalVci",         "22" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
