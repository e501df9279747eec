package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipi_dscpgroup_mi FRO: the tags of the DscpGroup parameters.
 */
public class ipi_dscpgroup_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",      "IPI_DSCPGROUP_MI_SERVICE_NAME" },
            { "pvFirstWanted",    "R1A" },
            { "pvSecondWanted",   "R1A" },
            { "pvThirdWanted",    "R1A" },
            { "froType",          "E0C" },
            { "samplingInterval", "20" },
            { "dscpValues",       "21" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
