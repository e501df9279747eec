package se.elnolia.cello.sync.mom;

/**
 * Defines the struct format of a PTP clock's time properties data set (TimePropertiesDs): the UTC
 * offset, leap second flags, traceability and the source of time.
 */
public abstract class StructTimePropertiesDs {
    // Struct element names
    public static final String CURRENT_UTC_OFFSET = "currentUtcOffset";

    public static final String CURRENT_UTC_OFFSET_VALID = "currentUtcOffsetValid";

    public static final String FREQUENCY_TRACEABLE = "frequencyTraceable";

    public static final String LEAP59 = "leap59";

    public static final String LEAP61 = "leap61";

    public static final String PTP_TIMESCALE = "ptpTimescale";

    public static final String TIME_SOURCE = "timeSource";

    public static final String TIME_TRACEABLE = "timeTraceable";

    /**
     * The order in which the converters visit the members.
     */
    public static String[] ELEMENT_NAMES = new String[] { CURRENT_UTC_OFFSET, CURRENT_UTC_OFFSET_VALID,
            FREQUENCY_TRACEABLE, LEAP59, LEAP61, PTP_TIMESCALE, TIME_SOURCE, TIME_TRACEABLE };
}
