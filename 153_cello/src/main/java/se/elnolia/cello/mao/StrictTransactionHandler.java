package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.ResourceLockedException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * As {@link ConcurrentTransactionHandler}, but only one transaction at a time may change the
 * collection; another one is refused until the first commits or rolls back.
 */
public class StrictTransactionHandler extends ConcurrentTransactionHandler {

    void checkAccess(Coordinator coordinator) throws MoAccessException {
        if (hasChanges() && getChanges(coordinator).isEmpty()) {
            throw new ResourceLockedException("changed by another transaction");
        }
    }
}
