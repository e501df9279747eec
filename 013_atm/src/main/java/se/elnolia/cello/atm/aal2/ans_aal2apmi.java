package se.elnolia.cello.atm.aal2;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ans_aal2apmi FRO: the AAL2 access point that routing cases route to.
 */
public class ans_aal2apmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "ANS_A2APMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C06" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
