package se.elnolia.cello.atm.terminations;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the aet_ds0bundlemi FRO: the tags of the Ds0Bundle parameters.
 */
public class aet_ds0bundlemi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "AET_DS0BUNDLEMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C04" },
            { "tdmMode",             "20" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
