/*
 * Keeps services in a map from type to a list in the order they were added. The public add and
 * remove change the list at once. When a Coordinator is given, they also register a Resource whose
 * rollback reverses that change. Every read or write of the map goes through a synchronized method
 * of this instance, including the calls the rollback makes. getService hands out the first service
 * of the list.
 */
package se.elnolia.cello.support.servloc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * Keeps the services in memory, per type in the order they were added. An add or remove made
 * under a transaction takes effect at once and is undone if the transaction rolls back.
 */
class ServiceRepositoryImpl implements ServiceRepository {

    /**
     * Maps a Class to an ArrayList of services. The list is created on the first add and stays in
     * the map even after it becomes empty.
     */
    private final Map services = new HashMap();

    public void addService(Object service, Class type, Coordinator coordinator) {
        // The service is added before the undo is registered. A null or inactive coordinator
        // therefore still leaves it in place.
        add(service, type);
        undoOnRollback(service, type, coordinator, true, -1);
    }

    public void removeService(Object service, Class type, Coordinator coordinator) {
        // Only the first element equal to the service is removed. Its index is kept so that a
        // rollback can put it back in the same place. When nothing is found, -1 comes back and no
        // undo is registered.
        int index = removeAt(service, type);
        if (index >= 0) {
            undoOnRollback(service, type, coordinator, false, index);
        }
    }

    public synchronized Object getService(Class type) {
        List list = (List) services.get(type);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public synchronized Iterator getServices(Class type) {
        List list = (List) services.get(type);
        // Iterates over a copy, so later adds and removes do not disturb a caller's iteration.
        return list == null ? new ArrayList().iterator() : new ArrayList(list).iterator();
    }

    private synchronized void add(Object service, Class type) {
        List list = (List) services.get(type);
        if (list == null) {
            list = new ArrayList();
            services.put(type, list);
        }
        list.add(service);
    }

    private synchronized boolean remove(Object service, Class type) {
        List list = (List) services.get(type);
        return list != null && list.remove(service);
    }

    private synchronized int removeAt(Object service, Class type) {
        List list = (List) services.get(type);
        int index = list == null ? -1 : list.indexOf(service);
        if (index >= 0) {
            list.remove(index);
        }
        return index;
    }

    private synchronized void insert(Object service, Class type, int index) {
        List list = (List) services.get(type);
        // The index is capped at the current size. If the list shrank after the removal, say index
        // 3 with two services left, the service is appended at the end.
        list.add(Math.min(index, list.size()), service);
    }

    private void undoOnRollback(final Object service, final Class type, Coordinator coordinator,
            final boolean added, final int index) {
        // Without a coordinator the change is final.
        if (coordinator == null) {
            return;
        }
        try {
            coordinator.registerResource(new Resource() {
                public boolean prepare() {
                    return true;
                }

                public void commit() {
                }

                public void rollback() {
                    // Rolling back an add removes the service again. Rolling back a remove
                    // reinserts it at its old index.
                    if (added) {
                        remove(service, type);
                    } else {
                        insert(service, type, index);
                    }
                }
            });
        } catch (InactiveTransactionException e) {
            // An inactive transaction leaves the change in place; it is only traced.
            MessageLog.traceError(getClass(), "Service " + type.getName() + " changed outside a transaction", e);
        }
    }
}
