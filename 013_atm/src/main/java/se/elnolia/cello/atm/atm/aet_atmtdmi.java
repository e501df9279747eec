package se.elnolia.cello.atm.atm;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_atmtdmi FRO: the traffic descriptor that VplTp FROs are given by its id.
 */
public class aet_atmtdmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_ATMTDMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C02" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
