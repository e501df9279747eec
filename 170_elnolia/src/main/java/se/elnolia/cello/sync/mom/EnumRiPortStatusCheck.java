package se.elnolia.cello.sync.mom;

/**
 * RiPortStatus
 * <p/>
 * <p/>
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
public class EnumRiPortStatusCheck {

    /**
     * Array containing all the values in EnumRiPortStatus.
     */
    public static final int[] VALUES_ARRAY = {
            EnumRiPortStatus.UNKNOWN,
            EnumRiPortStatus.OK_ACTIVE,
            EnumRiPortStatus.OK_NOT_ACTIVE,
            EnumRiPortStatus.CPRI_LINK_NOT_AVAILABLE,
            EnumRiPortStatus.FREQUENCY_ERROR,
            EnumRiPortStatus.PHASE_ERROR,
            EnumRiPortStatus.LOSS_OF_FREQUENCY_MEASUREMENTS,
            EnumRiPortStatus.LOSS_OF_PHASE_MEASUREMENTS
    };
}
