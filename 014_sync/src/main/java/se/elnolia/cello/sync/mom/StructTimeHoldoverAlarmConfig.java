package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Defines the struct format for Synchronization.timeHoldoverAlarmConfig: whether the
 * time holdover alarm is on, and its filter, as the synchronization FRO reports them
 * (NssReadSyncAttrRsp); the element names are those of the FRO's fields.
 */
public abstract class StructTimeHoldoverAlarmConfig {
    // Struct element names
    public static final String TIME_HOLDOVER = "timeHoldover";
    public static final String FILTER_TIME_HOLDOVER = "filterTimeHoldover";

    public static String[] ELEMENT_NAMES = new String[] { TIME_HOLDOVER, FILTER_TIME_HOLDOVER };

    /**
     * Factory method for creating struct instances of type StructTimeHoldoverAlarmConfig.
     */
    public static Struct createStruct(boolean timeHoldover, int filterTimeHoldover) {
        Object[] values = new Object[] { Boolean.valueOf(timeHoldover), Integer.valueOf(filterTimeHoldover) };
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
