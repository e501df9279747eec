/*
 * Keeps one stored MoData per collector identity, reached through a class-wide cache that every
 * writer and the create and delete actions share. find looks in the cache first, then scans all MO
 * data recovered from storage for the name built by ldn, and caches a hit. create stores new data
 * only when find returns nothing, and delete removes the data from storage and from the cache;
 * find, create and delete are synchronized on the class. writeData needs the data to exist
 * already, so a create for the same identity must have run earlier, in this run or in a stored
 * earlier one.
 */
package se.elnolia.cello.aueframework.collector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Writes collected data as attributes of the collector's stored MO data (type DataCollector,
 * DataCollector=identity below the root), where the converters of the upgraded node read it.
 */
public class DataCollectorMoDataWriter2 {

    public static final String COLLECTOR_TYPE = "DataCollector";

    /**
     * Static, so all instances and the static create and delete see the same entries; find and
     * create add entries, and only delete removes them.
     */
    private static final Map<String, MoData> collectors = new HashMap<String, MoData>();

    private final String identity;

    public DataCollectorMoDataWriter2(String identity) {
        this.identity = identity;
    }

    /** Replaces the collector's attribute of the same name, if any. */
    public void writeData(Attribute attr, CollectorContext context, Coordinator coord) throws AueException {
        // Null when neither the cache nor the recovered MO data holds this identity, which ends
        // the write with an AueException.
        MoData data = find(identity);
        if (data == null) {
            throw new AueException("No " + COLLECTOR_TYPE + "=" + identity);
        }
        try {
            // Joins the data to the caller's transaction with write access before any attribute
            // changes, so the change commits or rolls back with the rest of that transaction.
            data.handleTransaction(coord, MoData.WRITE_ACCESS);
        } catch (Exception e) {
            throw new AueException("Could not write " + attr.getName(), e);
        }
        // Writing the same name twice leaves the later value: the old attribute of that name is
        // deregistered before attr is registered.
        if (data.getAttribute(attr.getName()) != null) {
            data.deregisterAttribute(attr.getName());
        }
        data.registerPersistentAttr(attr);
    }

    /**
     * Example: with a root LDN of ManagedElement=1 and identity Foo, the result is
     * ManagedElement=1,DataCollector=Foo.
     */
    static String ldn(String identity) {
        return MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName() + "," + COLLECTOR_TYPE + "="
                + identity;
    }

    /** The collector's data, created in this run or stored before. */
    static synchronized MoData find(String identity) {
        MoData data = collectors.get(identity);
        if (data == null) {
            Iterator stored = MoRecoveryHandler.instance().retrieveAllMoData().iterator();
            // Stops at the first match. A miss is not cached, so each later call for a missing
            // identity scans the stored data again.
            while (stored.hasNext() && data == null) {
                MoData candidate = (MoData) stored.next();
                if (candidate.getLocalDistinguishedName().equals(ldn(identity))) {
                    data = candidate;
                    collectors.put(identity, data);
                }
            }
        }
        return data;
    }

    /** Stores the collector's data unless it is stored. */
    public static synchronized void create(String identity, Coordinator coord) throws AueException {
        // A second call for the same identity finds the cached or stored entry and does nothing,
        // so create can run on every trigger.
        if (find(identity) == null) {
            try {
                MoData data = new MoData(ldn(identity), COLLECTOR_TYPE, true, coord);
                data.handleTransaction(coord, MoData.WRITE_ACCESS);
                // Cached only after handleTransaction succeeds; if the constructor or the join
                // throws, nothing is cached and the failure comes back as an AueException.
                collectors.put(identity, data);
            } catch (Exception e) {
                throw new AueException("Could not create " + ldn(identity), e);
            }
        }
    }

    public static synchronized void delete(String identity, Coordinator coord) throws AueException {
        MoData data = find(identity);
        // An identity with no data makes delete do nothing, with no error.
        if (data != null) {
            try {
                data.delete(coord);
            } catch (Exception e) {
                throw new AueException("Could not delete " + ldn(identity), e);
            }
            // Removed from the cache only after data.delete succeeds; if it throws, the entry
            // stays cached.
            collectors.remove(identity);
        }
    }
}
