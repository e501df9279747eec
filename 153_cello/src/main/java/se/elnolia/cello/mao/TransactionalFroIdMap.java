package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Maps FRO ids to the MOs that own them, within transactions: an MO created or deleted in a
 * transaction is found under its FRO id by that transaction at once, and by others once it
 * commits.
 */
public class TransactionalFroIdMap implements ConcurrentTransactionHandler.Changeable {

    private Map committed = new HashMap();

    private ConcurrentTransactionHandler handler;

    public TransactionalFroIdMap(ConcurrentTransactionHandler handler) {
        this.handler = handler;
    }

    /**
     * Puts outside any transaction, as when MOs are recovered.
     */
    public synchronized void put(int froId, Object mo) {
        committed.put(Integer.valueOf(froId), mo);
    }

    public void put(int froId, Object mo, Coordinator coordinator) throws MoAccessException {
        handler.addChange(coordinator, new Object[] { Integer.valueOf(froId), mo }, this);
    }

    public void remove(int froId, Coordinator coordinator) throws MoAccessException {
        handler.addChange(coordinator, new Object[] { Integer.valueOf(froId), null }, this);
    }

    /**
     * The MO with the FRO id as the transaction sees it, or null.
     */
    public synchronized Object get(int froId, Coordinator coordinator) {
        Map view = new HashMap(committed);
        List changes = handler.getChanges(coordinator);
        for (int i = 0; i < changes.size(); i++) {
            apply(view, (Object[]) changes.get(i));
        }
        return view.get(Integer.valueOf(froId));
    }

    public synchronized void apply(Object[] change) {
        apply(committed, change);
    }

    private static void apply(Map map, Object[] change) {
        if (change[1] == null) {
            map.remove(change[0]);
        } else {
            map.put(change[0], change[1]);
        }
    }
}
