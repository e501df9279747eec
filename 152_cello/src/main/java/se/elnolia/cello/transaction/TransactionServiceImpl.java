/*
 * Makes one transaction per create call and lets that one object act as its Control, Coordinator
 * and Terminator. create takes a new id under the service lock and, for a positive timeout,
 * schedules a task that ends the transaction with TIMEOUT. Participants register while the
 * transaction has not ended. commit asks each participant to prepare, commits the database and
 * then the resource layer by id, and then tells each participant. Every failure, mark, explicit
 * rollback or timeout goes through end, which rolls back the database, the resource layer and the
 * participants. Status moves from ACTIVE to MARKED_ROLLBACK to NO_TRANSACTION and never goes back.
 */
package se.elnolia.cello.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbTransaction;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * The node's transaction service: a two-phase commit among the participants registered in one
 * JVM, the node database, which keeps the statements sent under a transaction's id until the
 * transaction ends, and the resource layer, which puts back what its FROs did under a rolled back
 * transaction's id. Every transaction gets its own id, starting at 1.
 */
public class TransactionServiceImpl implements TransactionFactory {
    /**
     * A transaction with more participants than this is marked for rollback.
     */
    private static final int MAXIMUM_TRANSACTION_SIZE = 100000;

    /**
     * Created on first call to instance(), under the class lock.
     */
    private static TransactionServiceImpl theOneAndOnly;

    /**
     * Incremented before use under the service lock, so the first id is 1 and concurrent creates
     * get distinct ids.
     */
    private int lastTransactionId = 0;

    /**
     * A daemon thread, so pending timeouts do not keep the JVM running; this one thread runs every
     * timeout task in turn.
     */
    private final Timer timer = new Timer("TransactionTimeout", true);

    public static synchronized TransactionServiceImpl instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new TransactionServiceImpl();
        }
        return theOneAndOnly;
    }

    private TransactionServiceImpl() {
    }

    public TransactionFactory getTransactionFactory() {
        return this;
    }

    public int getMaximumTransactionSize() {
        return MAXIMUM_TRANSACTION_SIZE;
    }

    public Control create(int timeout) throws TransactionRolledBackException {
        final Transaction tx;
        synchronized (this) {
            tx = new Transaction(++lastTransactionId);
        }
        // Seconds become milliseconds as a long, so 30 gives 30000. The task stays scheduled after
        // an earlier end, and end then ignores it because the status is already NO_TRANSACTION.
        if (timeout > 0) {
            timer.schedule(new TimerTask() {
                public void run() {
                    tx.end(TerminationCause.TIMEOUT);
                }
            }, timeout * 1000L);
        }
        return tx;
    }

    /**
     * One transaction. Participants are prepared and committed in the order they registered, and
     * rolled back in the reverse order.
     */
    private static class Transaction implements Control, Coordinator, Terminator {
        private final int id;

        /** Resource and Resource2 participants, in registration order. */
        private final List participants = new ArrayList();

        /**
         * Only ever moves forward, toward NO_TRANSACTION.
         */
        private Status status = Status.ACTIVE;

        private TerminationCause cause = null;

        Transaction(int id) {
            this.id = id;
        }

        public Coordinator getCoordinator() {
            return this;
        }

        public Terminator getTerminator() {
            return this;
        }

        public synchronized Status getStatus() {
            return status;
        }

        public Status getStatus2() {
            return getStatus();
        }

        public synchronized TerminationCause getTerminationCause() {
            return cause;
        }

        public void registerResource(Resource resource) throws InactiveTransactionException {
            register(resource);
        }

        public void registerResource(Resource2 resource) throws InactiveTransactionException {
            register(resource);
        }

        /**
         * Only NO_TRANSACTION is refused, so a transaction marked for rollback still accepts
         * participants, which are rolled back at commit. The participant that exceeds the limit
         * (the 100001st) is still added, so it is told of the rollback too.
         */
        private synchronized void register(Object resource) throws InactiveTransactionException {
            if (status == Status.NO_TRANSACTION) {
                throw new InactiveTransactionException("Transaction " + id + " has ended: " + cause);
            }
            participants.add(resource);
            if (participants.size() > MAXIMUM_TRANSACTION_SIZE) {
                status = Status.MARKED_ROLLBACK;
            }
        }

        /**
         * On a transaction that is already marked, this passes the check and leaves it marked.
         */
        public synchronized void rollbackOnly() throws InactiveTransactionException {
            checkActive();
            status = Status.MARKED_ROLLBACK;
        }

        public int getTransactionID() {
            return id;
        }

        /**
         * Compares ids only, so distinct Coordinator objects with the same id count as the same
         * transaction.
         */
        public boolean isSameTransaction(Coordinator coordinator) {
            return coordinator != null && coordinator.getTransactionID() == id;
        }

        public synchronized int getTransactionSize() throws InactiveTransactionException {
            checkActive();
            return participants.size();
        }

        /**
         * Callers hold this object's lock.
         */
        private void checkActive() throws InactiveTransactionException {
            if (status == Status.NO_TRANSACTION) {
                throw new InactiveTransactionException("Transaction " + id + " has ended: " + cause);
            }
        }

        /**
         * Participants may register more participants while they are prepared; those are
         * prepared too.
         */
        public synchronized void commit() throws TransactionRolledBackException, InactiveTransactionException {
            // The lock is held for the whole commit, so a timeout or another thread's register
            // waits until commit is done. A participant that registers from inside prepare on this
            // thread re-enters the lock, and the loop re-reads the size, so that participant is
            // prepared too.
            checkActive();
            if (status == Status.MARKED_ROLLBACK) {
                end(TerminationCause.ROLLED_BACK);
                throw new TransactionRolledBackException("Transaction " + id + " was marked for rollback");
            }
            for (int i = 0; i < participants.size(); i++) {
                Object participant = participants.get(i);
                String failure = null;
                try {
                    // Resource2 is tested first, so an object that implements both interfaces is
                    // treated only as a Resource2.
                    if (participant instanceof Resource2) {
                        ((Resource2) participant).prepare(this);
                    } else if (!((Resource) participant).prepare()) {
                        failure = "a participant voted no";
                    }
                } catch (PrepareFailedException e) {
                    failure = e.getMessage();
                } catch (RuntimeException e) {
                    // Only a RuntimeException is turned into a no vote here.
                    failure = e.toString();
                }
                if (failure != null) {
                    // end rolls back every participant, whether it was already prepared or not yet
                    // reached.
                    end(TerminationCause.PREPARE_FAILED);
                    throw new TransactionRolledBackException("Prepare of transaction " + id + " failed: " + failure);
                }
            }
            // Checked again because a participant may call rollbackOnly while it is prepared, or a
            // registration may push the count past the limit.
            if (status == Status.MARKED_ROLLBACK) {
                end(TerminationCause.ROLLED_BACK);
                throw new TransactionRolledBackException("Transaction " + id + " was marked for rollback");
            }
            try {
                // The database is committed before the resource layer, so if the database commit
                // fails, end can still roll back the resource layer. That failure is recorded as
                // PREPARE_FAILED.
                DbTransaction.commit(id);
            } catch (DbAccessException e) {
                end(TerminationCause.PREPARE_FAILED);
                throw new TransactionRolledBackException("Database commit of transaction " + id + " failed: " + e);
            }
            ResourceLayer.commit(id);
            // The outcome is set before participants are told, so a participant that reads the
            // status inside its commit sees NO_TRANSACTION and COMMITTED.
            status = Status.NO_TRANSACTION;
            cause = TerminationCause.COMMITTED;
            for (int i = 0; i < participants.size(); i++) {
                tell(participants.get(i), true);
            }
            participants.clear();
        }

        /**
         * The lock is released before end takes it again. If a timeout or commit ends the
         * transaction in between, end returns at once and this call reports no error.
         */
        public void rollback() throws InactiveTransactionException {
            synchronized (this) {
                checkActive();
            }
            end(TerminationCause.ROLLED_BACK);
        }

        /**
         * Rolls back every participant unless the transaction has already ended.
         */
        synchronized void end(TerminationCause why) {
            // Makes end idempotent: late timer tasks and repeated calls do nothing.
            if (status == Status.NO_TRANSACTION) {
                return;
            }
            status = Status.NO_TRANSACTION;
            cause = why;
            DbTransaction.rollback(id);
            ResourceLayer.rollback(id);
            // Runs in reverse, so the participant that registered last is rolled back first.
            for (int i = participants.size() - 1; i >= 0; i--) {
                tell(participants.get(i), false);
            }
            participants.clear();
        }

        /**
         * Once the outcome is decided every participant is told, even if another one fails, so
         * that none is left holding its locks.
         */
        private void tell(Object participant, boolean commit) {
            // Only a RuntimeException is logged and skipped; the loops in commit and end then go
            // on to the next participant.
            try {
                if (participant instanceof Resource2) {
                    if (commit) {
                        ((Resource2) participant).commit(this);
                    } else {
                        ((Resource2) participant).rollback(this);
                    }
                } else if (commit) {
                    ((Resource) participant).commit();
                } else {
                    ((Resource) participant).rollback();
                }
            } catch (RuntimeException e) {
                MessageLog.traceError(TransactionServiceImpl.class, this + ": participant failed to "
                        + (commit ? "commit" : "roll back"), e);
            }
        }

        /**
         * Used in the log text written when a participant fails.
         */
        public String toString() {
            return "Transaction " + id;
        }
    }
}
