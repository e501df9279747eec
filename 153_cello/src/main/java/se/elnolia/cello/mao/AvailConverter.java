package se.elnolia.cello.mao;

import se.elnolia.cello.mom.commondefinitions.EnumAvailabilityStatus;

/**
 * Converts the availability state an FRO reports, one value counted from 0 for no status, to the
 * MOM's availabilityStatus bit value.
 */
public class AvailConverter {

    private static final int[] MOM_VALUES = { EnumAvailabilityStatus.NO_STATUS,
        EnumAvailabilityStatus.IN_TEST, EnumAvailabilityStatus.FAILED,
        EnumAvailabilityStatus.POWER_OFF, EnumAvailabilityStatus.OFF_LINE,
        EnumAvailabilityStatus.OFF_DUTY, 32, EnumAvailabilityStatus.DEGRADED,
        EnumAvailabilityStatus.NOT_INSTALLED, EnumAvailabilityStatus.LOG_FULL,
        EnumAvailabilityStatus.DEPENDENCY_LOCKED, EnumAvailabilityStatus.DEPENDENCY_FAILED,
        EnumAvailabilityStatus.DEPENDENCY_SHUTTINGDOWN };

    /**
     * An unknown FRO value gives NO_STATUS.
     */
    public static int convert(int froAvailabilityState) {
        if (froAvailabilityState < 0 || froAvailabilityState >= MOM_VALUES.length) {
            return EnumAvailabilityStatus.NO_STATUS;
        }
        return MOM_VALUES[froAvailabilityState];
    }
}
