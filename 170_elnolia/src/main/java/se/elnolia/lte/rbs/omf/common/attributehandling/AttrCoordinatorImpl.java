/*
 * Provides a Coordinator that only carries a transaction id. It always reports ACTIVE from both
 * status methods, gives a null termination cause, ignores resource registration and rollbackOnly,
 * and reports size 0.
 */
package se.elnolia.lte.rbs.omf.common.attributehandling;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.Resource2;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TerminationCause;

public class AttrCoordinatorImpl implements Coordinator {

    private final int txid;

    public AttrCoordinatorImpl(final int txid) {
        this.txid = txid;
    }

    @Override
    public Status getStatus() {
        return Status.ACTIVE;
    }

    @Override
    public TerminationCause getTerminationCause() {
        return null;
    }

    @Override
    public void registerResource(Resource resource) throws InactiveTransactionException {
    }

    @Override
    public void registerResource(Resource2 resource) throws InactiveTransactionException {
    }

    @Override
    public void rollbackOnly() throws InactiveTransactionException {

    }

    @Override
    public int getTransactionID() {
        return txid;
    }

    @Override
    public boolean isSameTransaction(Coordinator coordinator) {
        // Transactions are treated as the same when their ids match, with no other state compared.
        return coordinator.getTransactionID() == txid;
    }

    @Override
    public int getTransactionSize() throws InactiveTransactionException {
        return 0;
    }

    @Override
    public Status getStatus2() {
        return Status.ACTIVE;
    }
}
