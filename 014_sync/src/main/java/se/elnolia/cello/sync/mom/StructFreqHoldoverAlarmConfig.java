package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Defines the struct format for Synchronization.freqHoldoverAlarmConfig: whether the
 * freq holdover alarm is on, and its filter, as the synchronization FRO reports them
 * (NssReadSyncAttrRsp); the element names are those of the FRO's fields.
 */
public abstract class StructFreqHoldoverAlarmConfig {
    // Struct element names
    public static final String FREQ_HOLDOVER = "freqHoldover";
    public static final String FILTER_FREQ_HOLDOVER = "filterFreqHoldover";

    public static String[] ELEMENT_NAMES = new String[] { FREQ_HOLDOVER, FILTER_FREQ_HOLDOVER };

    /**
     * Factory method for creating struct instances of type StructFreqHoldoverAlarmConfig.
     */
    public static Struct createStruct(boolean freqHoldover, int filterFreqHoldover) {
        Object[] values = new Object[] { Boolean.valueOf(freqHoldover), Integer.valueOf(filterFreqHoldover) };
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
