package se.elnolia.wcdma.rbs.boam.upfwk.aue;

/**
 * Holds the target BOAM data revision.
 */
public final class CurrentUpgrade {

    /**
     * Left non-final only so the test setter can overwrite it.
     */
    private static int targetBoamDataRev = 27020300;

    private CurrentUpgrade() {
    }

    /**
     * @return the target BOAM Data revision.
     */
    public static int getTargetBoamDataRev() {
        return targetBoamDataRev;
    }

    /**
     * Overrides the target BOAM Data revision; meant for tests only.
     *
     * @param boamDataRev
     *            the target BOAM Data revision.
     */
    public static void setTargetBoamDataRev_onlyForTest(int boamDataRev) {
        // Static and never reset: the override holds for every later caller.
        targetBoamDataRev = boamDataRev;
    }
}
