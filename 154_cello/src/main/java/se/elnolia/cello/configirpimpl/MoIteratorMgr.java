package se.elnolia.cello.configirpimpl;

import java.util.Hashtable;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Process-wide registry that maps integer ids to MoIterator objects. Every access is synchronized
 * on the single instance.
 */
public class MoIteratorMgr {
    private static MoIteratorMgr theOneAndOnly;

    private static final int DEFAULT_ITERATOR_SIZE = 100;

    private static final int MAX_ITERATOR_SIZE = 100000;

    private int nextId = 0;

    private Hashtable allIterators = new Hashtable();

    public static synchronized MoIteratorMgr instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new MoIteratorMgr();
        }

        return theOneAndOnly;
    }

    private MoIteratorMgr() {

    }

    public synchronized int register(MoIterator iterator) {
        // Check if the iterator list has reached the max and clear if the size
        // exceeds
        // the configured maximum limit
        // This is to prevent unlimited creation of iterator ids
        int iteratorSize = getIteratorSize();
        // When the table holds as many entries as the limit, all registered iterators are dropped
        // at once, and ids handed out earlier then look up as null. With the default limit of 100,
        // the 101st register call clears the 100 existing entries before adding its own.
        if (allIterators.size() >= iteratorSize) {
            MessageLog
                    .info(this.getClass(),
                            "Clearing the old iterator ids as iterator count has reached the Maximum/Configured Iterator size limit");
            allIterators.clear();
        }
        // Ids start at 1 and keep rising across clears, so an id is not handed out again after a
        // clear.
        nextId++;
        Integer iteratorId = new Integer(nextId);
        allIterators.put(iteratorId, iterator);
        return nextId;
    }

    // Get the maximum iterator size from the system propertes
    private int getIteratorSize() {
        // The property is read on every register call, so a change takes effect at the next
        // registration.
        String iteratorSizeValue = System
                .getProperty("se.elnolia.cello.CsMoIteratorListSize");
        // Values at or below 100 keep 100, values above 100000 are capped, and non-numbers keep
        // 100. For example, "50" gives 100, "250000" gives 100000 and "abc" gives 100.
        int size = DEFAULT_ITERATOR_SIZE;
        if (iteratorSizeValue != null) {
            try {
                int iteratorSize = Integer.parseInt(iteratorSizeValue);
                // The size configured should be greater than default iterator
                // size
                if (iteratorSize > DEFAULT_ITERATOR_SIZE) {
                    size = iteratorSize;

                    // Set to max iterator size if the property has value
                    // greater than
                    // 100000
                    if (size > MAX_ITERATOR_SIZE) {
                        size = MAX_ITERATOR_SIZE;
                        MessageLog
                                .info(this.getClass(),
                                        "The property se.elnolia.cello.CsMoIteratorListSize has value greater than Maximum Iterator size limit. Hence, the value will be set to "
                                                + MAX_ITERATOR_SIZE);
                    }

                } else {
                    // Set the default iterator size here if the property has
                    // value less than
                    // default size
                    MessageLog
                            .info(this.getClass(),
                                    "The property se.elnolia.cello.CsMoIteratorListSize has value less than Default Iterator limit. Hence, the value will be set to "
                                            + DEFAULT_ITERATOR_SIZE);
                }
            } catch (NumberFormatException e) {
                MessageLog
                        .info(this.getClass(),
                                "The property se.elnolia.cello.CsMoIteratorListSize is invalid."
                                        + " Must be a number, now set to "
                                        + iteratorSizeValue
                                        + ". Using default value.");
            }
        }
        return size;
    }

    public synchronized void deregister(int id) {
        allIterators.remove(new Integer(id));
    }

    public synchronized MoIterator lookup(int id) {
        // Returns null for an id that was never registered, was deregistered, or was cleared.
        return (MoIterator) allIterators.get(new Integer(id));
    }
}
