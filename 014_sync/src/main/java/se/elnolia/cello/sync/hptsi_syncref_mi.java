package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
 * <code>hptsi_syncref_mi</code> is the FRO Definition content for
 * the HPTSI_SYNCREF_MI managed function. This is a bundle of resources.
 */
public class hptsi_syncref_mi extends ListResourceBundle {

    /**
     * Each row is a key and a String value; numeric values are strings too, so readers must parse
     * them. ListResourceBundle throws NullPointerException on a null key or value when it first
     * builds its lookup.
     */
    static final Object[][] contents =
        new Object[][] { { "serviceName", "HPTSI_SYNCREFMI_SERVICE_NAME" },
                         { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
                         { "pvThirdWanted", "R1A" },
                         { "froType", "505" },
                         { "administrativeState", "1" },
                         { "availabilityStatus", "3" },
                         { "hptsiCompensationDelay", "21" },
                         { "hptsiLeapSeconds", "22" },
                         { "hptsiPpsState", "23" },
                         { "hptsiStateOfClockSource", "24" },
                         { "hptsiMonitorAlarm", "25" },
                         { "hptsiJitterLevel", "26" },
                         { "hptsiClockSource", "27" },
                         { "operationalState", "2" },
                         { "hptsiTuFroId", "50"} 
        };

    /**
     * Get all the contents of this ResourceBundle.
     *
     * @return All contents of this resource bundle.
     * @see java.util.ResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static array, not a copy.
        return contents;
    }
}
