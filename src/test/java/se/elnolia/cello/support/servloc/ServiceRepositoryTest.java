/*
 * Checks that service changes made under a transaction are undone when it rolls back. A service
 * registered before the transaction is still found after its removal is rolled back, and the
 * replacement added in the same transaction is gone.
 */
package se.elnolia.cello.support.servloc;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Services added or removed in a transaction that rolls back are as before.
 */
class ServiceRepositoryTest {

    interface Counter {
    }

    @Test
    void aRollbackUndoesAddAndRemove() throws Exception {
        ServiceRepository repository = ServiceLocatorFacade.getRepository();
        Counter kept = new Counter() {
        };
        // A null coordinator registers this service outside any transaction, so it is the state
        // the rollback must restore.
        repository.addService(kept, Counter.class, null);

        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        repository.removeService(kept, Counter.class, tx.getCoordinator());
        repository.addService(new Counter() {
        }, Counter.class, tx.getCoordinator());
        tx.getTerminator().rollback();

        assertSame(kept, repository.getService(Counter.class));
        // Removing it with a null coordinator leaves no Counter at all, which shows the rollback
        // did not keep the second anonymous service.
        repository.removeService(kept, Counter.class, null);
        assertNull(repository.getService(Counter.class));
    }
}
