package se.elnolia.cello.transaction;

/**
 * The reason is kept in the public field, as callers read it.
 */
public class TransactionRolledBackException extends Exception {
    public String reason;

    public TransactionRolledBackException() {
        this("");
    }

    public TransactionRolledBackException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
