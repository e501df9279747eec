package se.elnolia.cello.atm.atm;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_atmportmi FRO: the AtmPort that VplTp FROs are tied to.
 */
public class aet_atmportmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_ATMPORTMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C01" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
