package se.elnolia.lte.rbs.omf.pmstatistic;

import se.elnolia.cello.pms.generic.PerformanceMonitoringState;

/**
 * Trouble shooting history of one statistics scanner: the state it was created with, its state
 * changes and errors as short codes (e.g. "CON ACT SUS", "E01"), whether it was held and the last
 * exception.
 */
class PmStatScannerHistory {

    private PerformanceMonitoringState initialStateFromFactory;
    private final StringBuffer stateChanges = new StringBuffer();
    private final StringBuffer errors = new StringBuffer();
    private boolean wasHeld = false;
    private Exception lastException;

    void setInitialStateFromFactory(final PerformanceMonitoringState state) {
        initialStateFromFactory = state;
    }

    PerformanceMonitoringState getInitialStateFromFactory() {
        return initialStateFromFactory;
    }

    synchronized void addStateChange(final String stateChange) {
        append(stateChanges, stateChange);
    }

    synchronized String getStateChanges() {
        return stateChanges.toString();
    }

    synchronized void addError(final String error) {
        append(errors, error);
    }

    synchronized String getErrors() {
        return errors.toString();
    }

    synchronized void addException(final Exception e) {
        lastException = e;
    }

    synchronized Exception getLastException() {
        return lastException;
    }

    void setWasHeld() {
        wasHeld = true;
    }

    boolean isWasHeld() {
        return wasHeld;
    }

    private static void append(final StringBuffer buffer, final String code) {
        if (buffer.length() > 0) {
            buffer.append(' ');
        }
        buffer.append(code);
    }
}
