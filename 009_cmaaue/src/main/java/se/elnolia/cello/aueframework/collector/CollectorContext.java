package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.aueframework.common.Logger;
import se.elnolia.cello.aueframework.common.StringDatabase;

/**
 * What a collector action works with: the node's MOs, the collector's data writer, the node
 * database's tables, the log and the attributes that the collector mopplet set.
 */
public interface CollectorContext {
    CollectorMoAccessor getMoAccessor();

    DataCollectorMoDataWriter2 getDataWriter();

    StringDatabase getStringDatabase();

    Logger getLogger();

    Object getAttribute(String name);
}
