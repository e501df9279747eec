package se.elnolia.cello.atm.terminations;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_tdmccmi FRO: the tags of the TdmCrossConnection parameters.
 */
public class aet_tdmccmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_TDMCCMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C05" },
            { "operationalState",    "2" },
            { "ds0BundleFroIdA",     "20" },
            { "ds0BundleFroIdB",     "21" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
