package se.elnolia.cello.transaction;

/**
 * The state of a transaction as its Coordinator reports it. Values are compared by identity.
 */
public final class Status {
    /** The transaction accepts work and can be committed or rolled back. */
    public static final Status ACTIVE = new Status("ACTIVE");

    /** The transaction can only be rolled back; a commit rolls it back. */
    public static final Status MARKED_ROLLBACK = new Status("MARKED_ROLLBACK");

    /** The transaction has ended, by commit, rollback or timeout. */
    public static final Status NO_TRANSACTION = new Status("NO_TRANSACTION");

    private final String name;

    private Status(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
