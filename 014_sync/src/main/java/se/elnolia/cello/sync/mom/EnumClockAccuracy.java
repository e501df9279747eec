/*
 * Holds the clockAccuracy codes as int constants, each naming an accuracy bound, plus
 * VALUES_ARRAY, which lists all of them.
 */
package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values of DefaultDs.clockAccuracy: the PTP clock accuracy codes of
 * IEEE 1588-2008 (the time is accurate to within the named bound).
 */
public interface EnumClockAccuracy {

    /**
     * The bound codes run contiguously from 0x20 to 0x31, one step per coarser bound, so a higher
     * code means a looser bound.
     */
    public static final int WITHIN_25_NS = 0x20;

    public static final int WITHIN_100_NS = 0x21;

    public static final int WITHIN_250_NS = 0x22;

    public static final int WITHIN_1_US = 0x23;

    public static final int WITHIN_2_5_US = 0x24;

    public static final int WITHIN_10_US = 0x25;

    public static final int WITHIN_25_US = 0x26;

    public static final int WITHIN_100_US = 0x27;

    public static final int WITHIN_250_US = 0x28;

    public static final int WITHIN_1_MS = 0x29;

    public static final int WITHIN_2_5_MS = 0x2A;

    public static final int WITHIN_10_MS = 0x2B;

    public static final int WITHIN_25_MS = 0x2C;

    public static final int WITHIN_100_MS = 0x2D;

    public static final int WITHIN_250_MS = 0x2E;

    public static final int WITHIN_1_S = 0x2F;

    public static final int WITHIN_10_S = 0x30;

    public static final int GREATER_THAN_10_S = 0x31;

    /**
     * UNKNOWN stands apart from that contiguous range, at 0xFE.
     */
    public static final int UNKNOWN = 0xFE;

    /**
     * Lists all nineteen constants in ascending code order with UNKNOWN last; a new constant
     * appears here only if it is added to this array as well.
     */
    public static final int[] VALUES_ARRAY = { WITHIN_25_NS, WITHIN_100_NS, WITHIN_250_NS, WITHIN_1_US,
            WITHIN_2_5_US, WITHIN_10_US, WITHIN_25_US, WITHIN_100_US, WITHIN_250_US, WITHIN_1_MS, WITHIN_2_5_MS,
            WITHIN_10_MS, WITHIN_25_MS, WITHIN_100_MS, WITHIN_250_MS, WITHIN_1_S, WITHIN_10_S, GREATER_THAN_10_S,
            UNKNOWN };
}
