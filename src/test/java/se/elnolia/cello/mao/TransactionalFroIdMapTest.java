/*
 * Tests transactional collections bound to coordinators. A TransactionalFroIdMap under a
 * ConcurrentTransactionHandler lets two transactions work at once, each seeing its own changes,
 * with commit publishing them and rollback discarding them. A TransactionalList under a
 * StrictTransactionHandler accepts changes from one transaction at a time. The @BeforeAll hook
 * gives the transaction service a temporary database file unless one is already configured.
 */
package se.elnolia.cello.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ResourceLockedException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

class TransactionalFroIdMapTest {

    @BeforeAll
    static void temporaryDatabase() throws Exception {
        // Only set when absent, so a database path already chosen in this JVM is kept.
        if (System.getProperty("cello.db.file") == null) {
            File db = Files.createTempFile("cellodb", ".db").toFile();
            db.deleteOnExit();
            System.setProperty("cello.db.file", db.getPath());
        }
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void changesAreSeenByTheirTransactionAndByOthersOnlyAfterCommit() throws Exception {
        TransactionalFroIdMap map = new TransactionalFroIdMap(new ConcurrentTransactionHandler());
        // A put with no coordinator forms the base state that both transactions start from.
        map.put(1, "recovered");
        Control first = begin();
        Control second = begin();

        map.put(2, "created", first.getCoordinator());
        // Each transaction sees its own change and neither sees the other's: second removes key 1,
        // yet first still reads "recovered", and second does not see first's key 2.
        map.remove(1, second.getCoordinator());
        assertEquals("created", map.get(2, first.getCoordinator()));
        assertNull(map.get(2, second.getCoordinator()));
        assertEquals("recovered", map.get(1, first.getCoordinator()));

        first.getTerminator().commit();
        // After first commits and second rolls back, reads without a coordinator see the new key
        // 2, and key 1 is back because its removal was discarded.
        second.getTerminator().rollback();
        assertEquals("created", map.get(2, null));
        assertEquals("recovered", map.get(1, null));
    }

    @Test
    void strictHandlerRefusesASecondTransactionUntilTheFirstEnds() throws Exception {
        TransactionalList list = new TransactionalList(new StrictTransactionHandler());
        Control first = begin();
        Control second = begin();
        list.add("a", first.getCoordinator());

        // first holds the list, so second is refused. Once first commits, second may add; its own
        // view counts 2, while a read without a coordinator counts only the committed "a".
        assertThrows(ResourceLockedException.class, () -> list.add("b", second.getCoordinator()));
        first.getTerminator().commit();
        list.add("b", second.getCoordinator());
        assertEquals(2, list.size(second.getCoordinator()));
        assertEquals(1, list.size(null));
    }
}
