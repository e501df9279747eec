/*
 * Reports error id "TransactionRequired" with no variables, so getMessage returns just that id.
 */
package se.elnolia.cello.moframework;

public class TransactionRequiredException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public TransactionRequiredException() {
        super("TransactionRequired");
    }
}
