package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipi_tm_mi FRO: the tags of the TrafficManagement parameters.
 */
public class ipi_tm_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",    "IPI_TM_MI_SERVICE_NAME" },
            { "pvFirstWanted",  "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted",  "R1A" },
            { "froType",        "E05" },
            { "featureState",   "20" },
            { "licenseState",   "21" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
