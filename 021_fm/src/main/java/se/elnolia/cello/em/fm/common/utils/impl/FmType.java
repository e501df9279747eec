package se.elnolia.cello.em.fm.common.utils.impl;

/**
 * The kinds of FM tools; a tool's LOG_NAME parameter names one of them.
 */
public enum FmType {
    ALARM_LIST,
    ALARM_LOG,
    AVAILABILITY,
    EVENT;

    /**
     * @throws IllegalArgumentException if no kind has the given name
     */
    public static FmType getFmType(final String logName) {
        return valueOf(logName);
    }
}
