package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for syncRefStatus attribute Reference lists
 * allowed states for {@link Synchronization}.syncRefStatus attribute.
 * <p>
 * 
 * <pre>
 * {FAILED = 0, DEGRADED = 1, LOSS_OF_TRACKING = 2, OK = 3,
 * REF_PATH_FAILED_A = 4, REF_PATH_FAILED_B = 5, NOT_RELIABLE = 6, 
 * LOW_QUALITY = 7, PDV_PROBLEM = 8}
 * </pre>
 * 
 */
public interface EnumRefState {
    /**
     * Per-reference codes in the int[] from Synchronization.getSyncRefStatus, ranging 0 to 8. OK
     * is 3, not 0, and every code must also appear in EnumRefStateCheck.VALUES_ARRAY.
     */
    public static final int FAILED = 0;

    public static final int DEGRADED = 1;

    public static final int LOSS_OF_TRACKING = 2;

    public static final int OK = 3;

    public static final int REF_PATH_FAILED_A = 4;

    public static final int REF_PATH_FAILED_B = 5;

    public static final int NOT_RELIABLE = 6;

    public static final int LOW_QUALITY = 7;

    public static final int PDV_PROBLEM = 8;

}
