/*
 * Collects all nine EnumRefState codes, 0 to 8 in order, into one array for syncRefStatus values.
 */
package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for attribute
 * Synchronization.syncRefStatus[n]
 */
public class EnumRefStateCheck {
    /**
     * The array elements stay writable even though the field is final.
     */
    public final static int[] VALUES_ARRAY = new int[] { EnumRefState.FAILED, EnumRefState.DEGRADED,
            EnumRefState.LOSS_OF_TRACKING, EnumRefState.OK, EnumRefState.REF_PATH_FAILED_A,
            EnumRefState.REF_PATH_FAILED_B, EnumRefState.NOT_RELIABLE, EnumRefState.LOW_QUALITY,
            EnumRefState.PDV_PROBLEM };
}
