package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One transaction of the node's transaction service, as a collector or converter uses it: the
 * coordinator that MO data joins, then commit.
 */
public class TransactionWrapper {

    private final Control control;

    public TransactionWrapper(Control control) {
        this.control = control;
    }

    public Coordinator getCoordinator() {
        return control.getCoordinator();
    }

    public void commit() throws AueException {
        try {
            control.getTerminator().commit();
        } catch (Exception e) {
            throw new AueException("Commit failed", e);
        }
    }

    public void rollback() {
        try {
            control.getTerminator().rollback();
        } catch (Exception e) {
            // the transaction has already ended
        }
    }
}
