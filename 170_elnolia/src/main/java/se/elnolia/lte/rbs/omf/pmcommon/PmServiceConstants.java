/*
 * Holds a single constant, the monitor limit. The private constructor blocks instantiation.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

public final class PmServiceConstants {
    /** Max number of monitors. */
    public static final Integer MAX_NO_OF_MONITORS = new Integer(30);

    private PmServiceConstants() {
    }
}
