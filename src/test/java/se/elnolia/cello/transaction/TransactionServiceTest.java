/*
 * Checks the transaction service's two-phase commit by registering participants that log each call
 * into a list and vote as told. begin creates a transaction with the given timeout from the
 * factory. Each test ends its transaction by commit, rollback, rollbackOnly or timeout, then
 * compares the log, status and termination cause. database runs once before the tests and points
 * the database at a fresh temporary path.
 */
package se.elnolia.cello.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The two-phase commit's rules and error paths (run with -Djava.library.path pointing at
 * libcellodb.so, which holds the database's side of each transaction).
 */
class TransactionServiceTest {
    /**
     * An instance field, so under JUnit's default of one instance per test method each test sees
     * only its own calls.
     */
    private final List log = new ArrayList();

    @BeforeAll
    static void database() throws Exception {
        File db = Files.createTempFile("transaction", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
    }

    private static Control begin(int timeout) throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(timeout);
    }

    /** A participant that logs what it is told and votes as it is made. */
    private Resource participant(final String name, final boolean vote) {
        // The anonymous Resource captures name and vote; prepare answers with vote.
        return new Resource() {
            public boolean prepare() {
                log.add(name + ".prepare");
                return vote;
            }

            public void commit() {
                log.add(name + ".commit");
            }

            public void rollback() {
                log.add(name + ".rollback");
            }
        };
    }

    @Test
    void commitPreparesEveryParticipantBeforeCommittingAny() throws Exception {
        Control tx = begin(60);
        Coordinator c = tx.getCoordinator();
        c.registerResource(participant("a", true));
        c.registerResource(participant("b", true));
        assertEquals(2, c.getTransactionSize());
        tx.getTerminator().commit();
        // Every prepare happens before any commit, each phase in registration order.
        assertEquals(List.of("a.prepare", "b.prepare", "a.commit", "b.commit"), log);
        assertSame(Status.NO_TRANSACTION, c.getStatus());
        assertSame(TerminationCause.COMMITTED, c.getTerminationCause());
        // A new transaction gets a different ID.
        assertNotEquals(c.getTransactionID(), begin(60).getCoordinator().getTransactionID());
    }

    @Test
    void aNoVoteRollsEveryoneBack() throws Exception {
        Control tx = begin(60);
        tx.getCoordinator().registerResource(participant("a", true));
        tx.getCoordinator().registerResource(participant("b", false));
        assertThrows(TransactionRolledBackException.class, () -> tx.getTerminator().commit());
        // Rollback runs in reverse registration order, b then a, and b, which voted no, is rolled
        // back too.
        assertEquals(List.of("a.prepare", "b.prepare", "b.rollback", "a.rollback"), log);

        Control second = begin(60);
        // Resource2 is handed the coordinator in each call and refuses by throwing
        // PrepareFailedException, whose message reaches the rolled-back exception's reason.
        second.getCoordinator().registerResource(new Resource2() {
            public void prepare(Coordinator coordinator) throws PrepareFailedException {
                throw new PrepareFailedException("sum too high");
            }

            public void commit(Coordinator coordinator) {
            }

            public void rollback(Coordinator coordinator) {
                log.add("r2.rollback");
            }
        });
        TransactionRolledBackException e = assertThrows(TransactionRolledBackException.class,
                () -> second.getTerminator().commit());
        assertTrue(e.reason.contains("sum too high"));
        assertTrue(log.contains("r2.rollback"));
        assertSame(TerminationCause.PREPARE_FAILED, second.getCoordinator().getTerminationCause());
    }

    @Test
    void anEndedTransactionTakesNoMoreWork() throws Exception {
        Control tx = begin(60);
        // After a rollback, commit, a second rollback and a late registration each throw
        // InactiveTransactionException.
        tx.getTerminator().rollback();
        assertThrows(InactiveTransactionException.class, () -> tx.getTerminator().commit());
        assertThrows(InactiveTransactionException.class, () -> tx.getTerminator().rollback());
        assertThrows(InactiveTransactionException.class,
                () -> tx.getCoordinator().registerResource(participant("late", true)));

        Control marked = begin(60);
        marked.getCoordinator().registerResource(participant("m", true));
        // rollbackOnly marks the transaction without ending it; the later commit then rolls back
        // without preparing m, so the log holds only m.rollback.
        marked.getCoordinator().rollbackOnly();
        assertSame(Status.MARKED_ROLLBACK, marked.getCoordinator().getStatus());
        assertThrows(TransactionRolledBackException.class, () -> marked.getTerminator().commit());
        assertEquals(List.of("m.rollback"), log);
    }

    @Test
    void aTransactionThatOutlivesItsTimeoutIsRolledBack() throws Exception {
        Control tx = begin(1);
        tx.getCoordinator().registerResource(participant("slow", true));
        // Polls up to 50 times at 100 ms, about 5 seconds, until the status leaves ACTIVE.
        for (int i = 0; i < 50 && tx.getCoordinator().getStatus() == Status.ACTIVE; i++) {
            Thread.sleep(100);
        }
        assertSame(TerminationCause.TIMEOUT, tx.getCoordinator().getTerminationCause());
        // The participant was never prepared, only rolled back.
        assertEquals(List.of("slow.rollback"), log);
        assertThrows(InactiveTransactionException.class, () -> tx.getTerminator().commit());
    }
}
