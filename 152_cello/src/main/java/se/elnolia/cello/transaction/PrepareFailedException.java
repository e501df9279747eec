package se.elnolia.cello.transaction;

/**
 * Thrown by a participant that votes no in the first phase of a commit.
 */
public class PrepareFailedException extends Exception {
    public String reason;

    public PrepareFailedException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
