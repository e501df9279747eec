package se.elnolia.cello.atm.aal2;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ans_aal2qospmi FRO: the Aal2QosProfile that Aal2PathVccTp FROs are
 * given by its FRO id.
 */
public class ans_aal2qospmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",         "ANS_AAL2QOSPMI_SERVICE_NAME" },
            { "pvFirstWanted",       "R1A" },
            { "pvSecondWanted",      "R1A" },
            { "pvThirdWanted",       "R1A" },
            { "froType",             "C0B" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
