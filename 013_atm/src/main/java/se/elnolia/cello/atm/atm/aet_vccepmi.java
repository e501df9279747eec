package se.elnolia.cello.atm.atm;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_vccepmi FRO: the tags of the VC connection end point that a
 * channel termination (Aal0TpVccTp, Aal2PathVccTp, Aal5TpVccTp) makes on its VclTp's FRO.
 */
public class aet_vccepmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_VCCEPMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C08" },
            { "operationalState",    "2" },
            { "availabilityStatus",  "3" },
            { "vcCpFroId",           "20" },
            { "alarmReport",         "21" },
            { "continuityCheck",     "22" },
            { "counterMode",         "23" },
            { "nomPmBlockSize",      "24" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
