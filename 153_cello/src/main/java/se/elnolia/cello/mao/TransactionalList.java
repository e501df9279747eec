/*
 * Keeps a committed list that every transaction can see, plus pending changes per transaction held
 * by the shared ConcurrentTransactionHandler. A transactional add or remove only records a change
 * as {Boolean.TRUE or FALSE, element}. A read copies the committed list and replays the calling
 * transaction's changes on the copy, in the order they were made. The public apply(Object[]) is
 * the Changeable callback and folds one change into the committed list.
 */
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A list changed within transactions: a transaction sees its own additions and removals at once,
 * others once it commits.
 */
public class TransactionalList implements ConcurrentTransactionHandler.Changeable {

    private List committed = new ArrayList();

    private ConcurrentTransactionHandler handler;

    public TransactionalList(ConcurrentTransactionHandler handler) {
        this.handler = handler;
    }

    /**
     * Adds outside any transaction, as when reservations are recovered.
     */
    public synchronized void add(Object element) {
        committed.add(element);
    }

    public void add(Object element, Coordinator coordinator) throws MoAccessException {
        // Boolean.TRUE marks an addition; any other first slot is treated as a removal by the
        // private apply.
        handler.addChange(coordinator, new Object[] { Boolean.TRUE, element }, this);
    }

    public void remove(Object element, Coordinator coordinator) throws MoAccessException {
        handler.addChange(coordinator, new Object[] { Boolean.FALSE, element }, this);
    }

    public synchronized int size(Coordinator coordinator) {
        return view(coordinator).size();
    }

    public synchronized Object[] toArray(Coordinator coordinator, Object[] array) {
        return view(coordinator).toArray(array);
    }

    public synchronized void apply(Object[] change) {
        apply(committed, change);
    }

    /**
     * Works on a copy so that pending changes never leak into the committed list. For example,
     * committed [a] with changes add b, then remove a, gives [b].
     */
    private List view(Coordinator coordinator) {
        List view = new ArrayList(committed);
        List changes = handler.getChanges(coordinator);
        for (int i = 0; i < changes.size(); i++) {
            apply(view, (Object[]) changes.get(i));
        }
        return view;
    }

    private static void apply(List list, Object[] change) {
        if (Boolean.TRUE.equals(change[0])) {
            list.add(change[1]);
        } else {
            // List.remove(Object) drops only the first equal element, and does nothing if none is
            // there.
            list.remove(change[1]);
        }
    }
}
