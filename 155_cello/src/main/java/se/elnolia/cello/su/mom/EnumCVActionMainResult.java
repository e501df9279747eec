package se.elnolia.cello.su.mom;

/**
 * These are plain int codes, so renumbering changes the meaning of any value already stored.
 */
public interface EnumCVActionMainResult {

    // region enumer members
    public static final int EXECUTED = 0;
    public static final int EXECUTED_WITH_WARNINGS = 1;
    public static final int EXECUTION_FAILED = 2;

    // end region
}
