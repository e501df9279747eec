package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
 * <code>nss_scd_mi</code> is the FRO Definition content for the SystemClockDistribution managed
 * function (the system clock distribution of a board, on the board's FRO): the generic MAO-FRO
 * service, FRO type and attribute tags.
 */
public class nss_scd_mi extends ListResourceBundle {

    static final Object[][] contents =
        new Object[][] { { "serviceName", "NSS_SCDMI_SERVICE_NAME" },
                         { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
                         { "pvThirdWanted", "R1A" },
                         { "froType", "508" },
                         { "operationalState", "2" },
                         { "availabilityStatus", "3" },
                         { "piuId", "21" },
                         { "smn", "22" },
                         { "apn", "23" }
        };

    public Object[][] getContents() {
        return contents;
    }
}
