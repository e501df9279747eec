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

    private final Map services = new HashMap();

    public void addService(Object service, Class type, Coordinator coordinator) {
        add(service, type);
        undoOnRollback(service, type, coordinator, true);
    }

    public void removeService(Object service, Class type, Coordinator coordinator) {
        if (remove(service, type)) {
            undoOnRollback(service, type, coordinator, false);
        }
    }

    public synchronized Object getService(Class type) {
        List list = (List) services.get(type);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public synchronized Iterator getServices(Class type) {
        List list = (List) services.get(type);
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

    private void undoOnRollback(final Object service, final Class type, Coordinator coordinator,
            final boolean added) {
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
                    if (added) {
                        remove(service, type);
                    } else {
                        add(service, type);
                    }
                }
            });
        } catch (InactiveTransactionException e) {
            MessageLog.traceError(getClass(), "Service " + type.getName() + " changed outside a transaction", e);
        }
    }
}
