package se.elnolia.cello.sync.mom;

/**
 * RiPortStatus
 *
 *
 * Node Options
 * 0: UNKNOWN
 * 1: OK-ACTIVE
 * 2: OK-NOT-ACTIVE
 * 3: CPRI-LINK-NOT-AVAILABLE
 * 4: FREQUENCY-ERROR
 * 5: PHASE-ERROR
 * 6: LOSS-OF-FREQUENCY-MEASUREMENTS
 * 7: LOSS-OF-PHASE-MEASUREMENTS
 */
public interface EnumRiPortStatus {

    /**
     * Unknown
     */
    public static final int UNKNOWN = 0;

    /**
     * OK-ACTIVE
     */
    public static final int OK_ACTIVE = 1;

    /**
     * OK-NOT-ACTIVE
     */
    public static final int OK_NOT_ACTIVE = 2;

    /**
     * CPRI-LINK-NOT-AVAILABLE
     */
    public static final int CPRI_LINK_NOT_AVAILABLE = 3;

    /**
     * FREQUENCY-ERROR
     */
    public static final int FREQUENCY_ERROR = 4;

    /**
     * PHASE-ERROR
     */
    public static final int PHASE_ERROR = 5;

    /**
     * LOSS-OF-FREQUENCY-MEASUREMENTS
     */
    public static final int LOSS_OF_FREQUENCY_MEASUREMENTS = 6;

    /**
     * LOSS-OF-PHASE-MEASUREMENTS
     */
    public static final int LOSS_OF_PHASE_MEASUREMENTS = 7;


    /**
     * Array containing all the values in EnumRiPortStatus.
     */
    public static final int[] VALUES_ARRAY = {
        UNKNOWN,
        OK_ACTIVE,
        OK_NOT_ACTIVE,
        CPRI_LINK_NOT_AVAILABLE,
        FREQUENCY_ERROR,
        PHASE_ERROR,
        LOSS_OF_FREQUENCY_MEASUREMENTS,
        LOSS_OF_PHASE_MEASUREMENTS
        };

}
