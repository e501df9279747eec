package se.elnolia.wcdma.rbs.boam.upfwk.aue;

public final class CurrentUpgrade {
    /**
     * the target boam data revision, initialized with a fixed value
     */
    private static int targetBoamDataRev = 37010100;

    /**
     * Holds only static state, so no instances are made.
     */
    private CurrentUpgrade() {

    }

    /**
     * @return the target boam data revision.
     */
    public static int getTargetBoamDataRev() {
        return targetBoamDataRev;
    }

    /**
     * Overrides the target boam data revision; intended for tests only.
     */
    public static void setTargetBoamDataRev_onlyForTest(final int rev) {
        // The change is global: every later caller in this JVM sees it.
        targetBoamDataRev = rev;
    }

}
