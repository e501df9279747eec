package se.elnolia.cello.atm.atm;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_vpcpmi FRO: the tags of the VplTp parameters (its VP connection point).
 */
public class aet_vpcpmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_VPCPMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C03" },
            { "operationalState",    "2" },
            { "availabilityStatus",  "3" },
            { "atmPortFroId",        "20" },
            { "atmTdFroId",          "21" },
            { "externalVpi",         "22" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
