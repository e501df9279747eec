package se.elnolia.cello.support.servloc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Keeps the services in memory, per type in the order they were added.
 */
class ServiceRepositoryImpl implements ServiceRepository {

    private final Map services = new HashMap();

    public synchronized void addService(Object service, Class type, Coordinator coordinator) {
        List list = (List) services.get(type);
        if (list == null) {
            list = new ArrayList();
            services.put(type, list);
        }
        list.add(service);
    }

    public synchronized void removeService(Object service, Class type, Coordinator coordinator) {
        List list = (List) services.get(type);
        if (list != null) {
            list.remove(service);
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
}
