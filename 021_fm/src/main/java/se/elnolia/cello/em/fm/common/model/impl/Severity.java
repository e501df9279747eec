/*
 * Maps the node's severity codes to constants and their display text; toString returns that text,
 * so tables show e.g. "Major". A lookup that matches no code logs a warning and yields
 * UNKNOWN_SEVERITY.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;

/**
 * The perceived severity of an alarm, by the code the node sends (1 indeterminate to 6 cleared).
 */
public enum Severity {
    INDETERMINATE("1", "Indeterminate"),
    CRITICAL("2", "Critical"),
    MAJOR("3", "Major"),
    MINOR("4", "Minor"),
    WARNING("5", "Warning"),
    CLEARED("6", "Cleared"),
    UNKNOWN_SEVERITY("", "Unknown severity");

    public final String STATE;
    public final String PRESENTATION_STRING;

    Severity(final String state, final String presentationStr) {
        STATE = state;
        PRESENTATION_STRING = presentationStr;
    }

    public static Severity getSeverity(final String state) {
        for (final Severity severity : values()) {
            // A null state equals no code and so ends as UNKNOWN_SEVERITY.
            if (severity.STATE.equals(state)) {
                return severity;
            }
        }
        FmLogger.logger().warning("Unknown severity: " + state);
        return UNKNOWN_SEVERITY;
    }

    public static Severity getSeverity(final Short state) {
        // A Short of 3 becomes "3" and yields MAJOR; a null Short becomes the text "null" and
        // yields UNKNOWN_SEVERITY.
        return getSeverity(String.valueOf(state));
    }

    @Override
    public String toString() {
        return PRESENTATION_STRING;
    }
}
