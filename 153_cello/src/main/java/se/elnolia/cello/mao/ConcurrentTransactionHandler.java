package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * Keeps the changes that transactions make to a transactional collection. Each transaction sees
 * its own changes on top of the committed state; they reach the committed state when it commits
 * and are dropped when it rolls back. Several transactions may change the collection at once.
 */
public class ConcurrentTransactionHandler {

    /**
     * A collection whose committed state takes a change.
     */
    interface Changeable {
        void apply(Object[] change);
    }

    private Map changes = new HashMap();

    /**
     * The changes of the transaction so far, in order; empty without a transaction.
     */
    synchronized List getChanges(Coordinator coordinator) {
        List list = coordinator == null ? null
                : (List) changes.get(Integer.valueOf(coordinator.getTransactionID()));
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    /**
     * Records a change of the transaction, to be applied to the target when it commits.
     */
    synchronized void addChange(final Coordinator coordinator, Object[] change,
            final Changeable target) throws MoAccessException {
        if (coordinator == null) {
            throw new TransactionRequiredException();
        }
        checkAccess(coordinator);
        final Integer key = Integer.valueOf(coordinator.getTransactionID());
        List list = (List) changes.get(key);
        if (list == null) {
            list = new ArrayList();
            try {
                coordinator.registerResource(new Resource() {
                    public boolean prepare() {
                        return true;
                    }

                    public void commit() {
                        List done = end(key);
                        synchronized (target) {
                            for (int i = 0; i < done.size(); i++) {
                                target.apply((Object[]) done.get(i));
                            }
                        }
                    }

                    public void rollback() {
                        end(key);
                    }
                });
            } catch (InactiveTransactionException e) {
                throw new TransactionRequiredException();
            }
            changes.put(key, list);
        }
        list.add(change);
    }

    /**
     * Lets any transaction change the collection.
     */
    void checkAccess(Coordinator coordinator) throws MoAccessException {
    }

    synchronized List end(Integer key) {
        List done = (List) changes.remove(key);
        return done == null ? new ArrayList() : done;
    }

    synchronized boolean hasChanges() {
        return !changes.isEmpty();
    }
}
