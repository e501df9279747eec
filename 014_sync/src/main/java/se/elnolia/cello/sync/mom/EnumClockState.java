package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for GpsSyncRef.operationalState attribute
 *
 * A state of the clock. (States) UNKNOWN_MODE = 0 (States) STARTUP_MODE = 1
 * (States) LOCKED_MODE = 2 (States) HOLD_OVER_MODE = 3 (States)
 * FREE_RUNNING_MODE = 4 (States) FAILED_MODE = 5 (States)
 * LOSS_OF_TRACKING_MODE = 6 (States) NOT_APPLICABLE = 7 Operational state -
 * Operational state follows the definition in the General OAM Requirement
 * document.
 */
public interface EnumClockState {
    /**
     * Plain int codes for operationalState. They are compile-time constants, so callers hold
     * copies of the values, and changing a number means recompiling every user.
     */
    public static final int UNKNOWN_MODE = 0;

    public static final int STARTUP_MODE = 1;

    public static final int LOCKED_MODE = 2;

    public static final int HOLD_OVER_MODE = 3;

    public static final int FREE_RUNNING_MODE = 4;

    public static final int FAILED_MODE = 5;

    public static final int LOSS_OF_TRACKING_MODE = 6;

    public static final int NOT_APPLICABLE = 7;

}
