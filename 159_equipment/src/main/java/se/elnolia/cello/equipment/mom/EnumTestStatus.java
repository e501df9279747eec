package se.elnolia.cello.equipment.mom;

/**
 * Values 0 to 2. Zero means no test has run yet.
 */
public interface EnumTestStatus {

    /** No test has been executed. */
    public static final int NO_TEST_RESULTS = 0;

    /** Last executed test passed successfully. */
    public static final int TEST_RESULTS_OK = 1;

    /** Last executed test failed. */
    public static final int TEST_RESULTS_NOT_OK = 2;

}
