package se.elnolia.cello.moframework;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a registered MO by its reference id (ManagedObject.getId()).
 */
class MoReferenceHandler {
    private final Map mosById = new HashMap();

    void register(ManagedObject mo) {
        mosById.put(new Integer(mo.getId()), mo);
    }

    /**
     * Only drops the entry while it still maps to this MO.
     */
    void deregister(ManagedObject mo) {
        Integer id = new Integer(mo.getId());
        if (mosById.get(id) == mo) {
            mosById.remove(id);
        }
    }

    ManagedObject lookup(int id) {
        return (ManagedObject) mosById.get(new Integer(id));
    }
}
