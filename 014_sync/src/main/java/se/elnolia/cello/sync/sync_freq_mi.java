/*
 * Supplies a fixed table of keys and values through the standard ListResourceBundle lookup, so
 * callers read each value by its key with getString or getObject.
 */
package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
 * <code>sync_freq_mi</code> is the FRO Definition content for the SYNC_FREQ_MI managed function
 * (PacketFrequencySyncRef): the generic MAO-FRO service, FRO type and attribute tags, numbered as
 * sync_tim_mi numbers the same attributes of PacketTimeSyncRef.
 */
public class sync_freq_mi extends ListResourceBundle {

    /**
     * Every value, numbers included, is stored as a String, so getString can read any key without
     * a ClassCastException, and a caller wanting a number must parse it.
     */
    static final Object[][] contents =
            new Object[][] { { "serviceName", "SYNC_FREQMI_SERVICE_NAME" },
                             { "pvFirstWanted", "R1A" },
                             { "pvSecondWanted", "R1A" },
                             { "pvThirdWanted", "R1A" },
                             { "froType", "506" },
                             { "ipAccessHostEtRef", "43" },
                             { "administrativeState", "1" },
                             { "operationalState", "2" },
                             { "availabilityStatus", "3" },
                             { "cachedIpAddress", "35" },
                             { "serverAddress", "36" },
                             { "dscp", "37" },
                             { "ptpDomain", "38" },
                             { "ptpGrandMasterIdentity", "39" },
                             { "ptpQualityLevel", "40" },
                             { "ptpOwnPortIdentity", "41" },
                             { "ptpParentPortIdentity", "42" },
                             { "packetSyncStatus", "46" },
                             { "freqTuFroId", "50" },
                             { "clockIdentity", "24" },
                             { "ptpPortNumber", "25" }
            };

    /**
     * ListResourceBundle calls this when the first key is looked up and copies the pairs into its
     * own lookup map, where a key repeated in the array would keep only its later value.
     */
    public Object[][] getContents() {
        return contents;
    }
}
