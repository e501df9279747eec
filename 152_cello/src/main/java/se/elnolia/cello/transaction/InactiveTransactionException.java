package se.elnolia.cello.transaction;

/**
 * The reason is kept in the public field, as callers read it.
 */
public class InactiveTransactionException extends Exception {
    public String reason;

    public InactiveTransactionException() {
        this("");
    }

    public InactiveTransactionException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
