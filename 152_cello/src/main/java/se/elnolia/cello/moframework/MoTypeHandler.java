package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will help the MO Repository to do type lookup . It is felt that
 * including that functionality in MoRepository does not serve any purpose at
 * this moment.
 */
class MoTypeHandler {
    /**
     * Key: lower case type, value: list of MO:s of that type.
     */
    private Map myAllType;

    /**
     * Creates a new MoTypeHandler object.
     */
    public MoTypeHandler() {
        myAllType = new HashMap();
    }

    /**
     * Register a MO type reference.
     * 
     * @param mo
     *            of the caller.
     */
    void register(ManagedObject mo) {
        // Types are lower-cased so lookup ignores case. Registering the same MO twice lists it
        // twice.
        String type = mo.getType().toLowerCase();
        if (myAllType.containsKey(type)) {
            List typeList = (List) (myAllType.get(type));
            typeList.add(mo);
        } else {
            List typeList = new ArrayList();
            typeList.add(mo);
            myAllType.put(type, typeList);
        }
    }

    /**
     * Remove type registration. when no type exists the list should be cleaned
     * up and removed from the type hash.
     * 
     * @param mo
     *            of registered caller to remove.
     */
    void deregister(ManagedObject mo) {
        String type = mo.getType().toLowerCase();
        List typeList = null;
        if (myAllType.containsKey(type)) {
            typeList = (List) myAllType.get(type);
            // remove drops one occurrence. An emptied list is removed so lookup returns null, not
            // an empty iterator.
            if (typeList.remove(mo)) {
                if (typeList.isEmpty()) {
                    myAllType.remove(type);
                }
            }
        }
    }

    /**
     * Lookup of MO mappings of the passed type.
     * 
     * @param type
     *            matching MO:s to search after.
     * 
     * @return a MoIterator with the matching MO.
     */
    MoIterator lookup(String type) {
        String wanted = type.toLowerCase();
        // An unknown type gives null. A known type can still give an empty iterator when all its
        // MOs are marked removed.
        if (myAllType.get(wanted) != null) {
            MoIteratorImpl moIterator = new MoIteratorImpl((Collection) myAllType
                    .get(wanted));
            // The result is a new list, so later registrations do not change what the caller
            // iterates.
            List notRemovedMos = new ArrayList(moIterator.size());
            while (moIterator.hasMoreElements()) {
                ManagedObject currentMo = moIterator.nextMo();
                if (!currentMo.isRemoved()) {
                    // We cannot return removed MOs!
                    notRemovedMos.add(currentMo);
                }
            }
            return new MoIteratorImpl(notRemovedMos);
        } else {
            return null;
        }
    }
}
