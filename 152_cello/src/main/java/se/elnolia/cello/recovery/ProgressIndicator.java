package se.elnolia.cello.recovery;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Logs how far the start-up recovery has come: first the MO data read from the database, then
 * the MOs recreated from it.
 */
public class ProgressIndicator {
    private static final String RETRIEVED_MO_DATA_MSG = "Executing MO Data Conversion. Retrieved MO data ";
    private static final String MO_RECOVERY_MSG = "Executing MO Recovery. Recovered MO ";

    /** A line is logged for every this many MOs, and for the last one. */
    private static final int LOG_INTERVAL = 100;

    private static final ProgressIndicator theOneAndOnly = new ProgressIndicator();

    private int totalMOs = 0;
    private int retrievedMOs = 0;
    private int recoveredMOs = 0;

    public static ProgressIndicator instance() {
        return theOneAndOnly;
    }

    private ProgressIndicator() {
    }

    public synchronized void setTotalMOs(int total) {
        totalMOs = total;
        retrievedMOs = 0;
        recoveredMOs = 0;
    }

    public synchronized void incRetrievedMOs() {
        log(RETRIEVED_MO_DATA_MSG, ++retrievedMOs);
    }

    public synchronized void incRecoveredMOs() {
        log(MO_RECOVERY_MSG, ++recoveredMOs);
    }

    private void log(String message, int count) {
        if (count % LOG_INTERVAL == 0 || count == totalMOs) {
            MessageLog.info(getClass(), message + count + " of " + totalMOs);
        }
    }
}
