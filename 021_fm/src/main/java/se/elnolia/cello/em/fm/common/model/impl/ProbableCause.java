package se.elnolia.cello.em.fm.common.model.impl;

/**
 * The probable cause of an alarm. No cause texts are named, so every code is unknown and the
 * parsers show the code itself.
 */
public enum ProbableCause {
    UNKNOWN_PROBABLE_CAUSE;

    public static ProbableCause getProbableCause(final Short code) {
        return UNKNOWN_PROBABLE_CAUSE;
    }
}
