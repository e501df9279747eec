/*
 * Contiguous int codes NO_FIX (0) to TIME_ONLY_FIX (5) for the hptsiStateOfClockSource attribute,
 * as returned by HptsiSyncRef.getHptsiStateOfClockSource.
 */
package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for HptsiSyncRef.hptsiStateOfClockSource
 * attribute
 */
public interface EnumHptsiStateOfClockSource {
    public static final int NO_FIX = 0;

    public static final int DEAD_RECKONING_ONLY = 1;

    public static final int TWO_D_FIX = 2;

    public static final int THREE_D_FIX = 3;

    public static final int GPS_DEAD_RECKONING = 4;

    public static final int TIME_ONLY_FIX = 5;

}
