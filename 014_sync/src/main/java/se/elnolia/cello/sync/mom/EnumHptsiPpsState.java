/*
 * Plain int codes 0 through 4 for the hptsiPpsState attribute, matching the int that
 * HptsiSyncRef.getHptsiPpsState returns.
 */
package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for HptsiSyncRef.hptsiPpsState attribute
 */
public interface EnumHptsiPpsState {
    public static final int NORMAL = 0;

    public static final int ATOMIC_TIME_CLOCK = 1;

    public static final int UNAVAILABLE = 2;

    public static final int HIGH_STABILITY_CRYSTAL_OSCILLATOR = 3;

    public static final int TRANSMISSION_BEARER_DEVICE = 4;

}
