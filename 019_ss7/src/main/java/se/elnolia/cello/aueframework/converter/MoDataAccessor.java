/*
 * Loads every MO data from the recovery handler once, at construction, wraps each in a
 * MoDataWrapper and answers searches from that in-memory list. Searches scan the list in load
 * order and return new lists, so callers may change them without changing the accessor. Only
 * delete removes an entry, and only after the node-side delete has succeeded.
 */
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The MO data stored in the node database, read once, for a converter to search and change.
 */
public class MoDataAccessor {

    private final List<MoDataWrapper> moData = new ArrayList<MoDataWrapper>();

    public MoDataAccessor() {
        Iterator it = MoRecoveryHandler.instance().retrieveAllMoData().iterator();
        while (it.hasNext()) {
            moData.add(new MoDataWrapper((MoData) it.next()));
        }
    }

    public Collection<MoDataWrapper> getAll() {
        // A copy, so a caller iterating it is not disturbed by a later delete.
        return new ArrayList<MoDataWrapper>(moData);
    }

    public Collection<MoDataWrapper> getByType(String moType) {
        return find(new MoDataTypeFilter(moType));
    }

    public Collection<MoDataWrapper> find(MoDataFilter filter) {
        List<MoDataWrapper> result = new ArrayList<MoDataWrapper>();
        for (MoDataWrapper wrapper : moData) {
            if (filter.accept(wrapper)) {
                result.add(wrapper);
            }
        }
        return result;
    }

    /**
     * Returns the first match in load order, or null when nothing matches.
     */
    public MoDataWrapper findFirst(MoDataFilter filter) {
        for (MoDataWrapper wrapper : moData) {
            if (filter.accept(wrapper)) {
                return wrapper;
            }
        }
        return null;
    }

    public void delete(MoDataWrapper wrapper, Coordinator coordinator) throws AueException {
        try {
            wrapper.getMoData().delete(coordinator);
        } catch (Exception e) {
            throw new AueException("Could not delete " + wrapper.getLocalDistinguishedName(), e);
        }
        // Reached only when the delete succeeded; on failure the wrapper stays in the list.
        moData.remove(wrapper);
    }
}
