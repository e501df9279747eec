package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for HptsiSyncRef.hptsiClockSource attribute
 */
public interface EnumHptsiClockSource {
    /**
     * Codes from HptsiSyncRef.getHptsiClockSource; 0 is BEIDOU, not GPS.
     */
    public static final int CLOCK_SOURCE_BEIDOU = 0;

    public static final int CLOCK_SOURCE_GPS = 1;

    public static final int CLOCK_SOURCE_1588 = 2;

    public static final int CLOCK_SOURCE_OTHERS = 3;

}
