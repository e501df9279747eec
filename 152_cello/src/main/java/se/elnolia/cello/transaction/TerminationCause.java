/*
 * Four fixed values name how a transaction ended; Transaction.end or commit stores one, and
 * getTerminationCause reports it.
 */
package se.elnolia.cello.transaction;

/**
 * Why a transaction ended. Values are compared by identity.
 */
public final class TerminationCause {
    public static final TerminationCause COMMITTED = new TerminationCause("COMMITTED");

    public static final TerminationCause ROLLED_BACK = new TerminationCause("ROLLED_BACK");

    /**
     * Set when a participant votes no or throws while it is prepared, and also when the database
     * commit fails.
     */
    public static final TerminationCause PREPARE_FAILED = new TerminationCause("PREPARE_FAILED");

    public static final TerminationCause TIMEOUT = new TerminationCause("TIMEOUT");

    private final String name;

    private TerminationCause(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
