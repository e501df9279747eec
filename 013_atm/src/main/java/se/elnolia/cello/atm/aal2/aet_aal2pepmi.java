package se.elnolia.cello.atm.aal2;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_aal2pepmi FRO: the tags of the Aal2PathVccTp parameters (its
 * AAL2 path end point, over its VC connection end point).
 */
public class aet_aal2pepmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",              "AET_AAL2PEPMI_SERVICE_NAME" },
            { "pvFirstWanted",            "R1A" },
            { "pvSecondWanted",           "R1A" },
            { "pvThirdWanted",            "R1A" },
            { "froType",                  "C0A" },
            { "operationalState",         "2" },
            { "availabilityStatus",       "3" },
            { "vcCpFroId",                "20" },
            { "vcCepFroId",               "21" },
            { "timerCu",                  "22" },
            { "aal2QoSAvailableProfiles", "23" },
            { "administrativeState",      "24" },
            { "aal2QoSProfileFroId",      "25" },
            { "shutdownTimeout",          "26" },
            { "remoteBlockingState",      "27" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
